package com.fensavik.authorize.firebase.database

/**
 * Firebase database helpers the module provides; the tables need none yet.
 */
class FirebaseDatabaseUtils
