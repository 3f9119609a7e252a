/*
 * Keeps one authorization token in memory, restores it from storage on construction and writes it
 * back as a JSON string on request. Tokens come in either as stored JSON or as an API Token object
 * plus a provider and guest flag, and both paths build a FensaVikToken that becomes currentToken.
 * checkToken and tokenLogout pass the current token's API form to ApiManager and relay the result
 * to the caller's listener. The storage key KEY_ACCESS_TOKEN holds the whole serialized token, not
 * just the access string.
 */
package com.fensavik.authorize.token

import android.util.Log
import com.fensavik.api.ApiManager
import com.fensavik.api.internal.dto.Token
import com.fensavik.api.results_listeners.CheckTokenResultListener
import com.fensavik.api.results_listeners.LogoutResultListener
import com.fensavik.base.BaseManager
import com.fensavik.base.Storage
import com.fensavik.base.config.ConfigManager
import org.json.JSONObject

class TokenManager(
    var storage: Storage,
    var configManager: ConfigManager?,
    var apiManager: ApiManager?,
    var baseManager: BaseManager?,
){
    /**
     * Set only inside this class: by init, the deserializeInCurrent* methods and tokenLogout; null
     * means no token.
     */
    var currentToken: FensaVikToken? = null
        private set

    /**
     * These names serve both as JSON field names inside the serialized token and, for
     * KEY_ACCESS_TOKEN, as the storage key for the whole JSON.
     */
    companion object {
        const val KEY_ACCESS_TOKEN: String = "access_token"
        const val KEY_EXPIRES: String = "expires"
        const val KEY_TYPE: String = "token_type"
        const val KEY_PROVIDER: String = "provider"
        const val KEY_IS_GUEST: String = "is_guest"
    }

    /**
     * A missing, empty, "{}" or malformed stored value throws inside deserializeToken; the failure
     * is only logged and currentToken stays null.
     */
    init {
        runCatching {
            currentToken = deserializeToken(storage.loadString(KEY_ACCESS_TOKEN, null))
            Log.d("PLATFORM AUTHORIZATION", "TokenManager currentToken:$currentToken")
        }.onFailure {
            Log.d("PLATFORM AUTHORIZATION", "Token deserialize Exception: {${it.message}}")
        }
    }

    fun checkToken(listener: CheckTokenListener) {
        if (currentToken != null) {
            apiManager?.checkToken(
                currentToken!!.tokenForApi,
                object : CheckTokenResultListener {
                    override fun onCheckTokenResult(exception: Exception?) {
                        listener.onCheckTokenResult(exception)
                    }
                }
            )
            Log.d("PLATFORM AUTHORIZATION", "checkToken")
        } else {
            // With no token the listener is called at once, on the caller's thread, without any
            // API call.
            listener.onCheckTokenResult(Exception("Current token == NULL"))
        }
    }

    private fun deserializeTokenFromTokenApi(
        token: Token,
        provider: String,
        isGuest: Boolean
    ): FensaVikToken {
        Log.d("PLATFORM AUTHORIZATION", "Token API Object: $token")
        return FensaVikToken(
            accessToken = token.access_token,
            expires = token.expires,
            type = token.token_type,
            provider = provider,
            isGuest = isGuest
        )
    }

    /**
     * Missing fields fall back to the opt* defaults: an empty JSON such as { } gives accessToken
     * "", expires 0, type "Bearer", provider "" and isGuest false.
     */
    private fun deserializeTokenFromJson(json: JSONObject): FensaVikToken {
        Log.d("PLATFORM AUTHORIZATION", "Token json Object: $json")
        return FensaVikToken(
            accessToken = json.optString(KEY_ACCESS_TOKEN),
            expires = json.optLong(KEY_EXPIRES),
            type = json.optString(KEY_TYPE, "Bearer"),
            provider = json.optString(KEY_PROVIDER),
            isGuest = json.optBoolean(KEY_IS_GUEST),
        )
    }

    /**
     * If a put throws, the keys added before it stay and the partial JSON is still returned rather
     * than an exception.
     */
    fun serializeToken(token: FensaVikToken): String =
        JSONObject().let { json ->
            runCatching {
                json.put(KEY_ACCESS_TOKEN, token.accessToken)
                json.put(KEY_EXPIRES, token.expires)
                json.put(KEY_TYPE, token.type)
                json.put(KEY_PROVIDER, token.provider)
                json.put(KEY_IS_GUEST, token.isGuest)
            }.onFailure {
                Log.d("PLATFORM AUTHORIZATION", "Token serialize Exception: ${it.message}")
            }
            json.toString()
        }

    /**
     * On failure currentToken keeps its previous value; the error is only logged.
     */
    fun deserializeInCurrentToken(stringToken: String) {
        runCatching {
            currentToken = deserializeToken(stringToken)
        }.onFailure {
            Log.d("PLATFORM AUTHORIZATION", "Token deserialize Exception: {${it.message}}")
        }
    }

    internal fun deserializeInCurrentTokenApi(
        token: Token,
        provider: String = "",
        isGuest: Boolean = false
    ) {
        // Unlike deserializeInCurrentToken, a failure here is rethrown to the caller, and
        // currentToken is left unchanged.
        runCatching {
            currentToken = deserializeTokenApi(token, provider, isGuest)
        }.onFailure {
            throw it
        }
    }

    fun deserializeToken(stringToken: String?) : FensaVikToken {
        Log.d("PLATFORM AUTHORIZATION", "deserializeToken stringToken:${stringToken}")
        // Null, "" and the literal "{}" are rejected here; any other text that is not a JSON
        // object makes the JSONObject constructor throw instead.
        if (stringToken.isNullOrEmpty() || stringToken == "{}") {
            throw IllegalStateException("Token string is null or empty!")
        }
        return JSONObject(stringToken).let {
            deserializeTokenFromJson(it)
        }
    }

    internal fun deserializeTokenApi(
        token: Token,
        provider: String = "",
        isGuest: Boolean = false
    ) = deserializeTokenFromTokenApi(
        token = token,
        provider = provider,
        isGuest = isGuest
    )

    fun getAccessToken() = currentToken?.accessToken

    fun getAccessTokenForApi() = currentToken?.tokenForApi

    /**
     * The second check only adds anything if accessToken is nullable on FensaVikToken.
     */
    fun isLoggedIn() = (currentToken != null && currentToken?.accessToken != null)

    /**
     * Does nothing when currentToken is null, so an earlier stored value is not erased.
     */
    fun saveCurrentToken() {
        currentToken?.let {
            storage.saveString(KEY_ACCESS_TOKEN, serializeToken(it))
        }
    }

    fun serializeCurrentToken() = currentToken?.let { serializeToken(it) }

    /**
     * Local state is cleared right away, before and regardless of the server's answer; when there
     * is no token no logout request is made and resultListener is not called.
     */
    fun tokenLogout(resultListener: LogoutResultListener) {
        getAccessTokenForApi()?.let { token ->
            apiManager?.logout(
                token,
                object : LogoutResultListener {
                    override fun onLogoutResult(exception: Exception?) {
                        resultListener.onLogoutResult(exception)
                    }
                }
            )
        }
        currentToken = null
        // Storing null makes the next init fail to deserialize and start with no token.
        storage.saveString(KEY_ACCESS_TOKEN, null)
    }
}
