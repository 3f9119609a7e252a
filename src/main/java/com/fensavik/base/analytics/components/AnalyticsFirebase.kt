/*
 * Passes events, user properties and the user id to Firebase through AnalyticsFirebaseMethods.
 * Events become bundles of strings, and user-game properties and the Adjust id become Firebase
 * user properties. initialize does nothing.
 */
package com.fensavik.base.analytics.components

import androidx.core.os.bundleOf
import com.fensavik.base.analytics.AnalyticsConfig
import com.fensavik.base.analytics.AnalyticsManager
import com.fensavik.base.analytics.utils.AnalyticsFirebaseMethods
import com.fensavik.utils.UtilsManager

/**
 * Sends events to Firebase Analytics; the game id becomes the Firebase user id.
 */
class AnalyticsFirebase(
    private val analyticsFirebaseMethods: AnalyticsFirebaseMethods,
    private val utilsManager: UtilsManager
) : AnalyticsFunctions {

    override fun initialize() {}

    override fun track(eventName: String, params: Map<String, Any?>?) {
        // Every value is sent as its string form, and null values stay null. A null params map
        // gives a null bundle.
        val bundle = params?.let { bundleOf(*it.map { (key, value) -> key to value?.toString() }.toTypedArray()) }
        analyticsFirebaseMethods.logEvent(eventName, bundle)
    }

    override fun setUserGameIdProperty(name: String, value: String) {
        // Only the game id also becomes the Firebase user id. Every property, that one included,
        // is still set as a user property.
        if (name == AnalyticsManager.PROPERTY_USER_GAME_ID) analyticsFirebaseMethods.setUserId(value)
        analyticsFirebaseMethods.setUserProperty(name, value)
    }

    override fun setAdjustId(adjustId: String) {
        analyticsFirebaseMethods.setUserProperty(AnalyticsConfig.PROPERTY_ADJUST_ID, adjustId)
    }

    companion object {
        const val ANALYTICS_TYPE = "FirebaseAnalytics"
    }
}
