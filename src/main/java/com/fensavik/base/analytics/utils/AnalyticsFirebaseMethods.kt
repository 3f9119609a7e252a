/*
 * Thin wrapper over the FirebaseAnalytics instance for the given Context, fetched once on
 * construction, passing event logging, user id and user property calls straight through unchanged.
 */
package com.fensavik.base.analytics.utils

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsFirebaseMethods(private val context: Context) {

    private var firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    fun logEvent(eventName: String, bundle: Bundle?) {
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    fun setUserId(userGameId: String) {
        firebaseAnalytics.setUserId(userGameId)
    }

    fun setUserProperty(propertyName: String, propertyValue: String) {
        firebaseAnalytics.setUserProperty(propertyName, propertyValue)
    }
}
