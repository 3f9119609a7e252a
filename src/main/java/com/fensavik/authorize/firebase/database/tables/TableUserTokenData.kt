/*
 * Each device's token lives at one node, user_token_data/<device id>, which is reached through the
 * component's database on every call. Writes and removals report through a shared completion
 * adapter, and reads take a single snapshot instead of staying subscribed.
 */
package com.fensavik.authorize.firebase.database.tables

import com.fensavik.authorize.firebase.database.FirebaseDatabaseComponent
import com.fensavik.authorize.firebase.database.listeners.FirebaseDatabaseChangeListener
import com.fensavik.authorize.firebase.database.listeners.FirebaseDatabaseResultListener
import com.fensavik.base.error.FensaVikError
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener

/**
 * The serialized user token of each device, under user_token_data/<device id>.
 */
class TableUserTokenData(private val firebaseDatabaseComponent: FirebaseDatabaseComponent) {
    companion object {
        const val TABLE_NAME = "user_token_data"
    }

    private fun reference(deviceId: String) = firebaseDatabaseComponent.database.getReference(TABLE_NAME).child(deviceId)

    /**
     * Turns Firebase's completion into the project's result: null on success, otherwise a
     * FensaVikError carrying the database error's message. A null listener drops the result.
     */
    private fun completion(listener: FirebaseDatabaseResultListener?) = DatabaseReference.CompletionListener { error, _ ->
        listener?.onActionResult(error?.let { FensaVikError(Exception(it.message)) })
    }

    fun saveToken(deviceId: String, token: String?, listener: FirebaseDatabaseResultListener?) {
        // A null token writes null, which Firebase treats as deleting the node.
        reference(deviceId).setValue(token, completion(listener))
    }

    fun readToken(deviceId: String, listener: FirebaseDatabaseChangeListener) {
        reference(deviceId).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // getValue returns null when the node is absent.
                listener.doAfterGetProviderToken(snapshot.getValue(String::class.java))
            }

            override fun onCancelled(error: DatabaseError) {
                // A cancelled read also reports null, so the listener cannot tell a refused read
                // from a missing token.
                listener.doAfterGetProviderToken(null)
            }
        })
    }

    fun removeToken(deviceId: String, listener: FirebaseDatabaseResultListener?) {
        reference(deviceId).removeValue(completion(listener))
    }
}
