/*
 * Declares Retrofit endpoints for sign-in, token exchange, account and log upload, each returning
 * an unexecuted Call the caller must run. Paths resolve against the base URL given to
 * ApiServiceCreator, and Token and Account results need its Gson converter.
 */
package com.fensavik.api.internal.api

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

import com.fensavik.api.internal.ApiGrantType
import com.fensavik.api.internal.data_body.SocAuthParam
import com.fensavik.api.internal.dto.Account
import com.fensavik.api.internal.dto.Token

import okhttp3.MultipartBody
import okhttp3.ResponseBody

internal interface AuthApi {
    /**
     * Form fields keep the password out of the URL; grant_type defaults to the password grant,
     * which separates this form from guestSignIn's on the same path.
     */
    @FormUrlEncoded
    @POST("api/auth/signin")
    fun signIn(
        @Field("client_id") clientId: String,
        @Field("device_id") deviceId: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("locale") locale: String,
        @Field("grant_type") grantType: String = ApiGrantType.PASSWORD.grantType
    ): Call<Token>

    /**
     * The token goes in the query string, where ApiServiceCreator's logger masks token= values.
     */
    @GET("flash/tokens")
    fun changeFlashToken(
        @Query("token") token: String,
        @Query("client_id") clientId: String,
        @Query("device_id") deviceId: String,
        @Query("grant_type") grantType: String = ApiGrantType.FLASH_TOKEN.grantType
    ): Call<Token>

    /**
     * Same path as signIn but without credentials, sending only client, device and locale under
     * the device grant.
     */
    @FormUrlEncoded
    @POST("api/auth/signin")
    fun guestSignIn(
        @Field("client_id") clientId: String,
        @Field("device_id") deviceId: String,
        @Field("locale") locale: String,
        @Field("grant_type") grantType: String = ApiGrantType.DEVICE.grantType
    ): Call<Token>

    /**
     * SocAuthParam is serialized by the Gson converter as the body, not as form fields.
     */
    @POST("api/auth/signin")
    fun socialAuth(@Body authParam: SocAuthParam): Call<Token>

    @DELETE("api/auth/logout")
    fun logout(@Header("Authorization") headerToken: String): Call<ResponseBody>

    /**
     * Retrofit omits a header whose value is null, so a null token sends no Authorization header.
     */
    @GET("api/auth/user_game")
    fun accountInfo(@Header("Authorization") headerToken: String?): Call<Account>

    /**
     * Same request as accountInfo, but the raw body is kept unparsed.
     */
    @GET("api/auth/user_game")
    fun checkToken(@Header("Authorization") headerToken: String?): Call<ResponseBody>

    @DELETE("api/auth/user_game/unbind")
    fun deleteCharacter(@Header("Authorization") headerToken: String?): Call<ResponseBody>

    @DELETE("api/auth/user_game")
    fun deleteAccount(@Header("Authorization") headerToken: String): Call<ResponseBody>

    @Multipart
    @POST("api/mobile_log")
    fun sendUserLog(
        @Header("Authorization") headerToken: String,
        @Part logFile: MultipartBody.Part
    ): Call<ResponseBody>

    /**
     * The String device_id part needs the scalars converter ahead of Gson, or it is sent quoted.
     */
    @Multipart
    @POST("api/mobile_log")
    fun sendUserLogWithoutAuth(
        @Part("device_id") deviceId: String,
        @Part logFile: MultipartBody.Part
    ): Call<ResponseBody>
}
