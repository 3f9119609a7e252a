package com.fensavik.authorize.firebase.database.listeners

/**
 * Told the user token read from the database, null when none is kept.
 */
interface FirebaseDatabaseChangeListener {
    /**
     * Called once per read. Null also comes when the read is cancelled.
     */
    fun doAfterGetProviderToken(token: String?)
}
