package com.fensavik.api.internal.api

import Db.d_2

import Gb.a_2
import Gb.b_2
import Gb.c_2
import Gb.e_2
import Gb.f_2
import Gb.i_2
import Gb.l_2
import Gb.o_2
import Gb.q_2
import Gb.t_2

import com.fensavik.api.internal.ApiGrantType
import com.fensavik.api.internal.data_body.SocAuthParam
import com.fensavik.api.internal.dto.Account
import com.fensavik.api.internal.dto.Token

import okhttp3.MultipartBody
import okhttp3.ResponseBody

/**
 * Sign-in variants share one endpoint and differ by the grant_type field, which each method
 * defaults to its own ApiGrantType value.
 */
interface AuthApi {
    @e_2
    @o_2("api/auth/signin")
    fun signIn(
        @c_2("client_id") clientId: String,
        @c_2("device_id") deviceId: String,
        @c_2("username") username: String,
        @c_2("password") password: String,
        @c_2("locale") locale: String,
        @c_2("grant_type") grantType: String = ApiGrantType.PASSWORD.grantType
    ): d_2<Token>

    /**
     * Query parameters, not a form body, unlike the other token grants.
     */
    @f_2("flash/tokens")
    fun changeFlashToken(
        @t_2("token") token: String,
        @t_2("client_id") clientId: String,
        @t_2("device_id") deviceId: String,
        @t_2("grant_type") grantType: String = ApiGrantType.FLASH_TOKEN.grantType
    ): d_2<Token>

    @e_2
    @o_2("api/auth/signin")
    fun guestSignIn(
        @c_2("client_id") clientId: String,
        @c_2("device_id") deviceId: String,
        @c_2("locale") locale: String,
        @c_2("grant_type") grantType: String = ApiGrantType.DEVICE.grantType
    ): d_2<Token>

    /**
     * Body is serialized by the service converter, so it needs a service created with Gson.
     */
    @o_2("api/auth/signin")
    fun socialAuth(@a_2 authParam: SocAuthParam): d_2<Token>

    @b_2("api/auth/logout")
    fun logout(@i_2("Authorization") headerToken: String): d_2<ResponseBody>

    @f_2("api/auth/user_game")
    fun accountInfo(@i_2("Authorization") headerToken: String?): d_2<Account>

    /**
     * Same endpoint as accountInfo; returns the raw body, as only the response status is needed.
     */
    @f_2("api/auth/user_game")
    fun checkToken(@i_2("Authorization") headerToken: String?): d_2<ResponseBody>

    @b_2("api/auth/user_game/unbind")
    fun deleteCharacter(@i_2("Authorization") headerToken: String?): d_2<ResponseBody>

    @b_2("api/auth/user_game")
    fun deleteAccount(@i_2("Authorization") headerToken: String): d_2<ResponseBody>

    @l_2
    @o_2("api/mobile_log")
    fun sendUserLog(
        @i_2("Authorization") headerToken: String,
        @q_2 logFile: MultipartBody.Part
    ): d_2<ResponseBody>

    /**
     * Identifies the sender by device_id part instead of an Authorization header.
     */
    @l_2
    @o_2("api/mobile_log")
    fun sendUserLogWithoutAuth(
        @q_2("device_id") deviceId: String,
        @q_2 logFile: MultipartBody.Part
    ): d_2<ResponseBody>
}
