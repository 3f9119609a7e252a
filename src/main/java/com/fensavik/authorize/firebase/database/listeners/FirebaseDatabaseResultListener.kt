package com.fensavik.authorize.firebase.database.listeners

import com.fensavik.base.error.FensaVikError

/**
 * Told once a write or removal is done; the error is null on success.
 */
interface FirebaseDatabaseResultListener {
    /**
     * Called once per write or removal, from the database's completion callback.
     */
    fun onActionResult(error: FensaVikError?)
}
