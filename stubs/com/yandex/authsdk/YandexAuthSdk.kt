// Stand-in for the Yandex login SDK, whose service can't be reached here: the login screen is an
// intent the caller starts for a result, and the result is read as the token the test or the
// example sets in YandexAuthSdk.token (null: the user cancelled, no token), or fails with
// YandexAuthSdk.error. It does nothing else.
package com.yandex.authsdk

import android.content.Context
import android.content.Intent

class YandexAuthOptions(val context: Context)

class YandexAuthToken(val value: String)

class YandexAuthException(message: String) : Exception(message)

class YandexAuthSdk(val context: Context, val options: YandexAuthOptions) {
    fun createLoginIntent(): Intent = Intent(LOGIN_ACTION).setPackage(context.packageName)

    /**
     * Ignores both arguments; Yandex's SDK reads the token from them.
     */
    @Throws(YandexAuthException::class)
    fun extractToken(resultCode: Int, data: Intent?): YandexAuthToken? {
        error?.let { throw YandexAuthException(it) }
        return token?.let { YandexAuthToken(it) }
    }

    companion object {
        const val LOGIN_ACTION = "com.yandex.auth.intent.LOGIN"
        @JvmStatic var token: String? = null
        @JvmStatic var error: String? = null
    }
}
