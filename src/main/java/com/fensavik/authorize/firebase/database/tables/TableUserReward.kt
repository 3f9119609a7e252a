package com.fensavik.authorize.firebase.database.tables

import com.fensavik.authorize.firebase.FirebaseCallbackListeners
import com.fensavik.authorize.firebase.database.FirebaseDatabaseComponent

/**
 * The users' rewards table; nothing reads or writes it yet.
 */
class TableUserReward(
    private val firebaseDatabaseComponent: FirebaseDatabaseComponent,
    private val firebaseCallbackListeners: FirebaseCallbackListeners?
)
