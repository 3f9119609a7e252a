/*
 * Every token call is keyed by the device id given at construction and passed on to
 * TableUserTokenData. Constructing the manager runs initDatabase at once, so the init listener is
 * called during construction.
 */
package com.fensavik.authorize.firebase.database

import com.fensavik.authorize.firebase.database.listeners.FirebaseDatabaseChangeListener
import com.fensavik.authorize.firebase.database.listeners.FirebaseDatabaseResultListener
import com.fensavik.authorize.firebase.database.tables.TableUserReward
import com.fensavik.authorize.firebase.database.tables.TableUserTokenData

/**
 * Keeps this device's user token in the Firebase database: saved after sign-in, read when the
 * EULA is accepted, removed on logout.
 */
class FirebaseDatabaseManager(
    private val firebaseDatabaseComponent: FirebaseDatabaseComponent,
    private val tableUserReward: TableUserReward,
    private val tableUserTokenData: TableUserTokenData,
    private val deviceId: String
) {
    init {
        // This runs before any token call can be made on this instance.
        firebaseDatabaseComponent.initDatabase()
    }

    fun saveUserToken(token: String?, listener: FirebaseDatabaseResultListener) {
        tableUserTokenData.saveToken(deviceId, token, listener)
    }

    fun readUserToken(listener: FirebaseDatabaseChangeListener) {
        tableUserTokenData.readToken(deviceId, listener)
    }

    fun removeToken() {
        // No listener is passed, so the result of the removal is not reported to anyone.
        tableUserTokenData.removeToken(deviceId, null)
    }
}
