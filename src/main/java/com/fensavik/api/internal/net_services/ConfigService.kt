/*
 * Fetches a named config file from a fixed base URL and returns a call for the raw body. The API
 * object is requested from the creator once, at construction, rather than on each call.
 */
package com.fensavik.api.internal.net_services

import retrofit2.Call
import com.fensavik.api.internal.ApiServiceCreator
import com.fensavik.api.internal.api.ConfigApi
import okhttp3.ResponseBody

internal class ConfigService(private val apiServiceCreator: ApiServiceCreator) {
    private val configApi: ConfigApi =
        apiServiceCreator.getSimpleService(CONFIG_BASE_URL, ConfigApi::class.java)

    fun getConfigResponseCall(configFileName: String): Call<ResponseBody> {
        return configApi.getConfigFromNet(configFileName)
    }

    companion object {
        private const val CONFIG_BASE_URL = "https://config.service.example"
    }
}
