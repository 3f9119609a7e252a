/*
 * Provides a single geo-IP lookup whose response comes back as a string call. The base URL is
 * chosen from devMode on each access, and the API object is requested from the creator each time
 * currentService is read.
 */
package com.fensavik.api.internal.net_services

import retrofit2.Call
import com.fensavik.api.internal.ApiParameters
import com.fensavik.api.internal.ApiServiceCreator
import com.fensavik.api.internal.api.DataApi

internal class DataService(
    private val apiParameters: ApiParameters,
    private val apiServiceCreator: ApiServiceCreator
) {
    private val baseUrl: String
        get() = if (apiParameters.devMode) DEV_DATA_URL else BASE_DATA_URL

    private val currentService: DataApi
        get() = apiServiceCreator.getCommonService(baseUrl, DataApi::class.java)

    fun geoIp(): Call<String> = currentService.geoIp()

    companion object {
        private const val BASE_DATA_URL = "https://www.service.example/"
        private const val DEV_DATA_URL = "https://www.service.example/"
    }
}
