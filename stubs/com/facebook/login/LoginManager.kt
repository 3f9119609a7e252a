// Stand-in for the Facebook SDK's LoginManager, whose service can't be reached here: a sign-in
// answers the registered callback with the token the test or the example sets in `token` (null:
// the user cancels), or with `error`, and keeps the token as the current one until logOut.
package com.facebook.login

import android.app.Activity
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException

class LoginResult(val accessToken: AccessToken)

class LoginManager private constructor() {
    private var callback: FacebookCallback<LoginResult>? = null

    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>) {
        this.callback = callback
    }

    /**
     * Answers at once and ignores the permissions, unlike the SDK, which opens its login screen
     * first.
     */
    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>) {
        val token = token
        when {
            error != null -> callback?.onError(FacebookException(error))
            token == null -> callback?.onCancel()
            else -> AccessToken(token).let {
                AccessToken.currentAccessToken = it
                callback?.onSuccess(LoginResult(it))
            }
        }
    }

    fun logOut() {
        AccessToken.currentAccessToken = null
    }

    companion object {
        @JvmStatic var token: String? = null
        @JvmStatic var error: String? = null
        private val instance = LoginManager()

        @JvmStatic fun getInstance() = instance
    }
}
