/*
 * Reads Adjust, analytics project and billing key settings from a ConfigManager by fixed key
 * names. Each getter passes the caller's default through to the manager and also returns it when
 * configManager is null or the lookup yields null. The manager is a public var, so it can be set
 * or replaced after construction.
 */
package com.fensavik.base.analytics

import com.fensavik.base.config.ConfigManager

open class AnalyticsConfig(var configManager: ConfigManager?) {

    companion object {
        const val PROPERTY_ADJUST_ID = "adjust_id"
        const val PROPERTY_APPSFLYER_ID = "appsflyer_id"

        /**
         * Held in the companion, unlike the other key names, and read by getBillingPublicKey.
         */
        const val billingPublicKey = "billing_public_key"
    }

    private val analyticsProjectId = "analytics_project_id"
    private val analyticsProjectDevId = "analytics_project_dev_id"

    private val adjustAppToken = "adjust_app_token"
    private val adjustEventMap = "adjust_event_map"
    private val adjustSandboxMode = "adjust_sand_box"
    private val adjustLogLevel = "adjust_log_level"

    fun getAdjustAppToken(default: String = ""): String =
        configManager?.getString(adjustAppToken, default) ?: default

    fun getAdjustEventMap(default: String = ""): String =
        configManager?.getString(adjustEventMap, default) ?: default

    fun getAdjustLogLevel(default: String = ""): String =
        configManager?.getString(adjustLogLevel, default) ?: default

    fun getAdjustSandboxMode(default: Boolean = false): Boolean =
        configManager?.getBool(adjustSandboxMode, default) ?: default

    fun getAnalyticsProjectDevId(default: String = ""): String =
        configManager?.getString(analyticsProjectDevId, default) ?: default

    /**
     * Unlike the other string getters, this one defaults to "0" instead of an empty string.
     */
    fun getAnalyticsProjectId(default: String = "0"): String =
        configManager?.getString(analyticsProjectId, default) ?: default

    fun getBillingPublicKey(default: String = ""): String =
        configManager?.getString(billingPublicKey, default) ?: default
}
