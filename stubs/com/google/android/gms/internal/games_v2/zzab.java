package com.google.android.gms.internal.games_v2;

/**
 * Stand-in for a Play Games v2 internal (not served): an operation of a games client, as a
 * zzac factory makes them.
 */
public abstract class zzab {}
