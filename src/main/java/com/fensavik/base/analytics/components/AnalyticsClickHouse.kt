/*
 * Sends each event to the backend's analytics through ApiManager. Each event merges the user
 * properties set through this class (game ids and the Adjust id) with the event's non-null
 * parameters. The project id is chosen per event from the config and a stored install flag. A send
 * that reports an error is put in the keeper's pool with the same name, project and values for
 * retry. With a null ApiManager, nothing is sent or kept.
 */
package com.fensavik.base.analytics.components

import androidx.appcompat.app.AppCompatActivity
import com.fensavik.api.ApiManager
import com.fensavik.api.results_listeners.AnalyticsResultListener
import com.fensavik.base.Storage
import com.fensavik.base.analytics.AnalyticsConfig
import com.fensavik.base.analytics.utils.AnalyticsCallApiKeeper
import com.fensavik.base.analytics.utils.AnalyticsClickHouseEventParams

/**
 * Sends events to the backend's ClickHouse analytics through ApiManager; an event that fails is
 * handed to the keeper, which retries it. Installs whose referrer marked them as test go to the
 * dev project.
 */
class AnalyticsClickHouse internal constructor(
    private val activity: AppCompatActivity,
    private val apiManager: ApiManager?,
    private val storage: Storage,
    private val analyticsConfig: AnalyticsConfig,
    private val analyticsCallApiKeeper: AnalyticsCallApiKeeper
) : AnalyticsFunctions {

    /**
     * Accumulates across events, and every later event carries these properties.
     */
    private val userProperties = mutableMapOf<String, String>()

    /**
     * The dev project is used only when its id is non-empty and storage marks the install as not
     * from production. That flag defaults to true, so an install without it uses the production
     * id.
     */
    private val projectId: String
        get() = analyticsConfig.getAnalyticsProjectDevId()
            .takeIf { it.isNotEmpty() && !storage.loadBoolean(KEY_INSTALL_FROM_PRODUCTION, true) }
            ?: analyticsConfig.getAnalyticsProjectId()

    override fun initialize() {}

    override fun track(eventName: String, params: Map<String, Any?>?) {
        // Event parameters override user properties on the same key. Null values are skipped, so
        // they never erase a property.
        val eventValues: MutableMap<String, Any> = userProperties.toMutableMap()
        params?.forEach { (key, value) -> if (value != null) eventValues[key] = value }
        // Read once, so a retry carries the same project as the first send even if the flag
        // changes meanwhile.
        val projectId = projectId
        apiManager?.track(eventName, projectId, eventValues, object : AnalyticsResultListener {
            override fun onAnalyticsSendResult(error: Exception?) {
                if (error != null) {
                    analyticsCallApiKeeper.addCallApiToPool(
                        AnalyticsClickHouseEventParams(eventName, projectId, eventValues)
                    )
                }
            }
        })
    }

    override fun setUserGameIdProperty(name: String, value: String) {
        userProperties[name] = value
    }

    override fun setAdjustId(adjustId: String) {
        userProperties[AnalyticsConfig.PROPERTY_ADJUST_ID] = adjustId
    }

    companion object {
        const val ANALYTICS_TYPE = "ClickHouse"
        private const val KEY_INSTALL_FROM_PRODUCTION = "install_from_production"
    }
}
