/*
 * Sends one analytics event asynchronously through the injected service and reports the outcome to
 * an optional listener. The listener gets null on a 2xx response, or an Exception carrying the
 * throwable or the HTTP status code.
 */
package com.fensavik.api.internal.executors

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import android.util.Log

import com.fensavik.api.ApiManager.Companion.LOG_TAG
import com.fensavik.api.internal.net_services.AnalyticsService
import com.fensavik.api.results_listeners.AnalyticsResultListener

import okhttp3.ResponseBody

internal class AnalyticsExecutor(private val analyticsService: AnalyticsService) {

    fun track(event: String, projectId: String, data: Map<String, Any?>?, listener: AnalyticsResultListener?) {
        // The caller's map is copied into a fresh mutable map, so a null data argument still sends
        // an empty map. The caller's own map is never handed to the service.
        val eventData = mutableMapOf<String, Any?>()
        data?.apply { eventData.putAll(this) }
        analyticsService.track(event, projectId, eventData)
            .enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Log.d(LOG_TAG, "Analytics track failure: $t")
                    listener?.onAnalyticsSendResult(Exception("Analytics track failure: $t"))
                }

                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // Only a 2xx status counts as success. Any other status is logged and reported
                    // with its code, and the response body is ignored.
                    if (response.isSuccessful) {
                        listener?.onAnalyticsSendResult(null)
                    } else {
                        Log.d(LOG_TAG, "Analytics track response unsuccessful code: ${response.code()}")
                        listener?.onAnalyticsSendResult(Exception("Analytics track response unsuccessful code: ${response.code()}"))
                    }
                }
            })
    }
}
