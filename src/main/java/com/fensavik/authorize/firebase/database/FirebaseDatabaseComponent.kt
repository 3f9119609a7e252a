/*
 * Opens the database by calling FirebaseDatabase.getInstance inside runCatching, so if getInstance
 * throws, the listener gets a FensaVikError and nothing propagates.
 */
package com.fensavik.authorize.firebase.database

import androidx.appcompat.app.AppCompatActivity
import com.fensavik.authorize.firebase.database.listeners.InitDatabaseResultListener
import com.fensavik.base.error.FensaVikError
import com.google.firebase.database.FirebaseDatabase

/**
 * Opens the Firebase database the tables read and write, and tells the game's listener.
 */
class FirebaseDatabaseComponent(
    private val activity: AppCompatActivity,
    private val initDatabaseResultListener: InitDatabaseResultListener?
) {
    /**
     * Not cached: every read calls getInstance again.
     */
    val database: FirebaseDatabase
        get() = FirebaseDatabase.getInstance()

    fun initDatabase() {
        // With a null listener, the outcome is dropped in both cases.
        runCatching { database }
            .onSuccess { initDatabaseResultListener?.onInitDatabaseResult(null) }
            .onFailure { initDatabaseResultListener?.onInitDatabaseResult(FensaVikError(it)) }
    }
}
