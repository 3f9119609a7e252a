package com.fensavik.base.analytics.utils

import com.fensavik.base.Storage

/**
 * The parameters added to every tracked event, kept in storage so they outlive the session.
 */
class AnalyticsBuffer(private val storage: Storage) {

    fun getParameters(): Map<String, String> = storage.loadProperties(KEY_PARAMETERS)

    fun saveParameters(parameters: Map<String, String>) {
        storage.saveProperties(KEY_PARAMETERS, parameters)
    }

    companion object {
        /**
         * Renaming this key leaves the parameters kept under the old one unread.
         */
        private const val KEY_PARAMETERS = "com.fensavik.sdk.analytics_parameters"
    }
}
