package com.fensavik.authorize.firebase.database.listeners

import com.fensavik.base.error.FensaVikError

/**
 * Told once the Firebase database is opened; the error is null on success.
 */
interface InitDatabaseResultListener {
    /**
     * A non-null error means the database could not be opened.
     */
    fun onInitDatabaseResult(error: FensaVikError?)
}
