/*
 * Sends analytics events: track forwards the event name, project id and optional property map to
 * the API, together with the fixed "events" type and the current time in whole seconds as a
 * string. The API object is requested from the creator every time track runs.
 */
package com.fensavik.api.internal.net_services

import retrofit2.Call
import com.fensavik.api.internal.ApiServiceCreator
import com.fensavik.api.internal.api.AnalyticsApi
import okhttp3.ResponseBody

internal class AnalyticsService(private val apiServiceCreator: ApiServiceCreator) {
    private val baseUrl: String
        get() = BASE_ANALYTIC_URL

    private val currentService: AnalyticsApi
        get() = apiServiceCreator.getSimpleService(baseUrl, AnalyticsApi::class.java)

    // Unix time in seconds
    private val currentTime: Long
        get() = System.currentTimeMillis() / 1000


    /**
     * Integer division truncates the milliseconds, so a clock reading of 1999 ms would become "1".
     */
    private val eventTime: String
        get() = currentTime.toString()


    fun track(event: String, projectId: String, map: Map<String, Any?>?): Call<ResponseBody> {
        return currentService.track(TYPE, event, eventTime, projectId, map)
    }

    companion object {
        private const val BASE_ANALYTIC_URL = "https://analytics.service.example/"
        private const val TYPE = "events"
    }
}
