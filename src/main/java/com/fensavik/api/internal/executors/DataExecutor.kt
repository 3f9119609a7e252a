package com.fensavik.api.internal.executors

import retrofit2.Callback
import retrofit2.Call
import retrofit2.Response
import com.fensavik.api.internal.net_services.DataService
import com.fensavik.api.results_listeners.GeoDataResultListener

/**
 * class for handle data requests
 * uses Retrofit
 */
internal class DataExecutor(private val dataService: DataService) {
    /**
     * The geo result stays a raw String and is not parsed here; on a 2xx reply with an empty body,
     * the result is null with a null error.
     */
    fun geoIp(resultListener: GeoDataResultListener) {
        val geoDataCall: Call<String> = dataService.geoIp()

        geoDataCall.enqueue(object : Callback<String> {
            override fun onFailure(call: Call<String>, t: Throwable) {
                resultListener.onGeoDataResult(null, Exception(t))
            }

            override fun onResponse(call: Call<String>, response: Response<String>) {
                if (response.isSuccessful) {
                    resultListener.onGeoDataResult(response.body(), null)
                } else {
                    val ex = Exception("geoIp ERROR code: " + response.code())
                    resultListener.onGeoDataResult(null, ex)
                }
            }
        })
    }
}
