package service;

import android.app.Service;

/**
 * Stand-in for the Play Games service base (Play Games v2 internals, not served): an Android
 * Service that the games service extends.
 */
public abstract class AbstractService extends Service {}
