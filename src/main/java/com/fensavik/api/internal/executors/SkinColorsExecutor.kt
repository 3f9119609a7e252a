/*
 * Downloads skin color data through SkinColorsService and delivers it as a flat map of string keys
 * to string values. Both public methods enqueue a Retrofit call and share
 * handleSkinColorsResponse, which parses a 2xx body as a JSON object and copies each top-level
 * entry into the map. Transport failures, other status codes, an empty body and JSON that is not
 * an object all reach the listener as an Exception instead.
 */
package com.fensavik.api.internal.executors

import retrofit2.Callback
import retrofit2.Call
import retrofit2.Response
import android.util.Log
import com.fensavik.api.internal.net_services.SkinColorsService
import com.fensavik.api.results_listeners.SkinColorsLoadResultListener
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

/**
 * class for handle skin colors requests
 * uses Retrofit
 */
internal class SkinColorsExecutor(private val skinColorsService: SkinColorsService) {
    private fun handleSkinColorsResponse(
        response: Response<ResponseBody>,
        resultListener: SkinColorsLoadResultListener
    ) {
        val bodyResponse = response.body()

        if (bodyResponse != null) {

            // A body that is not a JSON object reaches resultListener as the error.
            val skinJsonResponse = try {
                JSONObject(bodyResponse.string())
            } catch (e: JSONException) {
                return resultListener.onSkinLoadResult(null, e)
            }
            Log.d("Example Api", "Downloaded skinColors json $skinJsonResponse")

            // The map keeps the order in which keys() yields the entries; an empty object {} gives
            // an empty map with a null error.
            val skinColorsMap: MutableMap<String, String> = mutableMapOf()

            val iterator = skinJsonResponse.keys()

            while (iterator.hasNext()) {
                val key = iterator.next()
                // On Android's org.json, getString returns non-string values as text, so {"bg": 5}
                // maps "bg" to "5", and a nested object becomes its JSON text rather than a
                // submap.
                val value = skinJsonResponse.getString(key)
                skinColorsMap[key] = value
            }

            resultListener.onSkinLoadResult(skinColorsMap, null)

        } else {
            val ex = Exception("Skin Colors download response body is null, unknown error")
            resultListener.onSkinLoadResult(null, ex)
        }
    }

    fun downloadSkinColors(
        skinName: String,
        styleFile: String,
        resultListener: SkinColorsLoadResultListener
    ) {
        val skinColorsResponseCall = skinColorsService.skinColorsResponseCall(skinName, styleFile)

        skinColorsResponseCall.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                resultListener.onSkinLoadResult(null, Exception(t))
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.isSuccessful) {
                    handleSkinColorsResponse(response, resultListener)
                } else {
                    val ex = Exception("Skin Colors response unsuccessful code: ${response.code()}")
                    resultListener.onSkinLoadResult(null, ex)
                }
            }
        })
    }

    /**
     * Fetches the skin names file from url and fileName but parses it with the same handler as the
     * colors, so it must also be a flat JSON object and arrives through onSkinLoadResult as a map.
     */
    fun downloadSkinsNames(
        url: String,
        fileName: String,
        resultListener: SkinColorsLoadResultListener
    ) {
        val skinsNamesResponseCall =
            skinColorsService.skinsNamesResponseCall(url, fileName)

        skinsNamesResponseCall.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                resultListener.onSkinLoadResult(null, Exception(t))
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.isSuccessful) {
                    handleSkinColorsResponse(response, resultListener)
                } else {
                    // This message text is the same as the one in downloadSkinColors, so the
                    // message alone does not tell which request failed.
                    val ex = Exception("Skin Colors response unsuccessful code: " + response.code())
                    resultListener.onSkinLoadResult(null, ex)
                }
            }
        })
    }
}
