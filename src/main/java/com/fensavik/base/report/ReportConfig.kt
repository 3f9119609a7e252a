/*
 * Reads two crash-reporting flags from the shared ConfigManager by fixed key, returning the
 * caller's default when the value is not configured.
 */
package com.fensavik.base.report

import com.fensavik.base.config.ConfigManager

class ReportConfig(val configManager: ConfigManager) {
    private val firebaseCrashlyticsEnabled = "firebase_crashlytics_collection_enabled"
    private val crashlyticsEnabled = "crashlytics_enabled"

    fun getCrashlyticsEnabled(default: Boolean = true): Boolean =
        configManager.getBool(crashlyticsEnabled, default)

    /**
     * Defaults to false, unlike getCrashlyticsEnabled, so this flag stays off unless configured.
     */
    fun getFirebaseCrashlyticsEnabled(default: Boolean = false): Boolean =
        configManager.getBool(firebaseCrashlyticsEnabled, default)
}
