// Stand-in for Samsung account sign-in, whose service can't be reached here: an access token
// request answers the listener with the token the test or the example sets in SamsungAccount.token
// (null: the user cancels), or with SamsungAccount.error. It does nothing else.
package com.samsung.android.sdk.account

import android.app.Activity

interface SamsungAccountListener {
    fun onSuccess(accessToken: String)
    fun onCancel()
    fun onError(code: Int, message: String)
}

object SamsungAccount {
    @JvmStatic var token: String? = null
    @JvmStatic var error: String? = null

    @JvmStatic fun requestAccessToken(activity: Activity, listener: SamsungAccountListener) {
        val token = token
        when {
            error != null -> listener.onError(-1, error!!)
            token == null -> listener.onCancel()
            else -> listener.onSuccess(token)
        }
    }

    @JvmStatic fun signOut() {}
}
