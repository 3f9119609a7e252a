/*
 * Wraps the authentication API. Each sign-in flavour (password, guest device, social, flash token)
 * combines its own arguments with the client id, device id and locale from apiParameters and a
 * matching grant type string, then returns an unexecuted call. Calls that act on an account pass
 * the access token through unchanged. Log uploads use the service from getScalarsService, while
 * everything else uses getCommonService, both on the same base URL.
 */
package com.fensavik.api.internal.net_services

import retrofit2.Call
import com.fensavik.api.internal.ApiGrantType
import com.fensavik.api.internal.ApiParameters
import com.fensavik.api.internal.ApiServiceCreator
import com.fensavik.api.internal.api.AuthApi
import com.fensavik.api.internal.data_body.SocAuthParam
import com.fensavik.api.internal.dto.Account
import com.fensavik.api.internal.dto.Token
import okhttp3.MultipartBody
import okhttp3.ResponseBody

internal class AuthService(
    private val apiParameters: ApiParameters,
    private val apiServiceCreator: ApiServiceCreator
) {
    /**
     * This getter runs on every access, so a change to devMode takes effect on the next call.
     */
    private val baseUrl: String
        get() {
            return if (apiParameters.devMode) DEV_AUTH_URL else BASE_AUTH_URL
        }

    private val currentService: AuthApi
        get() = apiServiceCreator.getCommonService(baseUrl, AuthApi::class.java)

    private val currentFileService: AuthApi
        get() = apiServiceCreator.getScalarsService(baseUrl, AuthApi::class.java)

    fun accountInfo(accessToken: String): Call<Account> {
        return currentService.accountInfo(accessToken)
    }


    /**
     * The flash token is exchanged for a Token using the client id, the device id and the
     * FLASH_TOKEN grant type; no locale is sent.
     */
    fun changeFlashToken(flashToken: String): Call<Token> {
        return currentService.changeFlashToken(
            flashToken,
            apiParameters.clientId,
            apiParameters.deviceId,
            ApiGrantType.FLASH_TOKEN.grantType
        )
    }

    fun checkToken(accessToken: String): Call<ResponseBody> {
        return currentService.checkToken(accessToken)
    }

    fun deleteAccount(accessToken: String): Call<ResponseBody> {
        return currentService.deleteAccount(accessToken)
    }

    fun deleteCharacter(accessToken: String): Call<ResponseBody> {
        return currentService.deleteCharacter(accessToken)
    }

    /**
     * Guest sign-in sends no user credentials, only the client and device identity, the locale and
     * the DEVICE grant type.
     */
    fun guestSignIn(): Call<Token> {
        return currentService.guestSignIn(
            apiParameters.clientId,
            apiParameters.deviceId,
            apiParameters.locale,
            ApiGrantType.DEVICE.grantType
        )
    }

    fun logout(accessToken: String): Call<ResponseBody> {
        return currentService.logout(accessToken)
    }

    fun sendUserLog(accessToken: String, file: MultipartBody.Part): Call<ResponseBody> {
        return currentFileService.sendUserLog(accessToken, file)
    }

    /**
     * Without an access token, the upload goes to a separate endpoint and is identified by the
     * device id instead.
     */
    fun sendUserLog(file: MultipartBody.Part): Call<ResponseBody> {
        return currentFileService.sendUserLogWithoutAuth(apiParameters.deviceId, file)
    }

    /**
     * The username and password go between the device id and the locale, with the PASSWORD grant
     * type.
     */
    fun signIn(userName: String, password: String): Call<Token> {
        return currentService.signIn(
            apiParameters.clientId,
            apiParameters.deviceId,
            userName,
            password,
            apiParameters.locale,
            ApiGrantType.PASSWORD.grantType
        )
    }

    /**
     * The device label is built as "<deviceName> / Android <versionOS>"; isBinding defaults to
     * false unless the caller sets it.
     */
    fun socialAuth(provider: String, token: String, isBinding: Boolean = false): Call<Token> {
        // All fields are bundled into one SocAuthParam body, and the SOCIAL grant type comes just
        // before the device label.
        return currentService.socialAuth(
            SocAuthParam(
                provider, apiParameters.clientId,
                apiParameters.deviceId,
                token,
                isBinding,
                apiParameters.locale,
                ApiGrantType.SOCIAL.grantType,
                "${apiParameters.deviceName} / Android ${apiParameters.versionOS}"
            )
        )
    }

    companion object {
        private const val BASE_AUTH_URL = "https://auth.service.example"
        private const val DEV_AUTH_URL = "https://auth.dev.service.example"
    }
}
