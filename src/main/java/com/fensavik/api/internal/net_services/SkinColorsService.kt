/*
 * Builds calls that download skin color files as raw bodies. skinColorsResponseCall derives the
 * base URL from the skin name through a template, while skinsNamesResponseCall takes the base URL
 * directly from the caller.
 */
package com.fensavik.api.internal.net_services

import retrofit2.Call
import com.fensavik.api.internal.ApiServiceCreator
import com.fensavik.api.internal.api.SkinColorsApi
import okhttp3.ResponseBody

internal class SkinColorsService(private val apiServiceCreator: ApiServiceCreator) {
    private fun getCurrentService(skinName: String): SkinColorsApi {
        return apiServiceCreator.getCommonService(
            getSkinColorUrl(skinName),
            SkinColorsApi::class.java
        )
    }

    /**
     * The skin name fills the template's single %s, so "dark" gives a URL whose path ends in
     * ui/dark/uirate_android/.
     */
    private fun getSkinColorUrl(skinName: String): String {
        return String.format(
            SKINCOLORS_BASE_URL,
            skinName
        )
    }

    /**
     * The API object is requested from the creator on each call, using the caller's url unchanged.
     */
    fun skinsNamesResponseCall(url: String, fileName: String): Call<ResponseBody> {
        return apiServiceCreator.getCommonService(url, SkinColorsApi::class.java)
            .getSkinColorsFromNet(fileName)
    }

    fun skinColorsResponseCall(
        skinName: String,
        styleFile: String
    ): Call<ResponseBody> {
        return getCurrentService(skinName).getSkinColorsFromNet(styleFile)
    }

    companion object {
        /**
         * The base URL template that getSkinColorUrl fills in with the skin name.
         */
        const val SKINCOLORS_BASE_URL =
            "https://cdn.service.example/ui/%s/uirate_android/"
    }
}
