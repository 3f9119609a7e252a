/*
 * Downloads a named config file through ConfigService and delivers it to a ConfigDownloadListener
 * as a parsed JSONObject. downloadConfig enqueues the Retrofit call, and a 2xx reply is handed to
 * handleConfigResponse, which reads the raw body and parses it. Transport failures and other
 * status codes become Exceptions passed straight to the listener.
 */
package com.fensavik.api.internal.executors

import retrofit2.Callback
import retrofit2.Call
import retrofit2.Response
import android.util.Log
import com.fensavik.api.internal.net_services.ConfigService
import com.fensavik.api.results_listeners.ConfigDownloadListener
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

/**
 * class for handle config download requests
 * uses Retrofit
 */
internal class ConfigDownloader(private val configService: ConfigService) {

    private fun handleConfigResponse(response: Response<ResponseBody>, resultListener: ConfigDownloadListener) {
        val bodyResponse = response.body()

        if (bodyResponse != null) {

            // JSONObject throws JSONException when the body is not a JSON object; that exception
            // reaches the listener as the error.
            val configJsonResponse = try {
                // string() reads the whole body into memory and consumes it, so it can be called
                // only once per response.
                JSONObject(bodyResponse.string())
            } catch (e: JSONException) {
                // Returning here ends the method, so a body that is not an object, such as
                // "[1,2]", never reaches the success call below.
                return resultListener.onConfigDownloadResult(null, e)
            }
            Log.d("Example Api", "Downloaded config json $configJsonResponse")
            resultListener.onConfigDownloadResult(configJsonResponse, null)

        } else {
            // Reached for a 2xx reply with no body, such as a 204.
            val ex = Exception("Config download response body is null, unknown error")
            resultListener.onConfigDownloadResult(null, ex)
        }
    }

    fun downloadConfig(configFileName: String, resultListener: ConfigDownloadListener) {
        val configResponseCall: Call<ResponseBody> = configService.getConfigResponseCall(configFileName)
        configResponseCall.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                resultListener.onConfigDownloadResult(null, Exception(t))
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.isSuccessful) {
                    handleConfigResponse(response, resultListener)
                } else {
                    val ex = Exception("Config download response unsuccessful code: " + response.code())
                    resultListener.onConfigDownloadResult(null, ex)
                }
            }
        })
    }
}
