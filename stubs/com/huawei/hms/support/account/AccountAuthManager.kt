// Stand-in for Huawei's account sign-in (HMS Account Kit), whose service can't be reached here: a
// silent sign-in succeeds only while an earlier sign-in holds; the sign-in screen is an intent the
// caller starts for a result, and the result is read as the token the test or the example sets in
// AccountAuthManager.token (null: the user cancels, status 2012), or fails with
// AccountAuthManager.error. Sign-out ends the held sign-in.
package com.huawei.hms.support.account

import android.app.Activity
import android.content.Intent
import com.huawei.hmf.tasks.Task

class ApiException(val statusCode: Int, message: String) : Exception(message)

class AuthAccount(val accessToken: String)

class AccountAuthParams private constructor() {
    companion object {
        @JvmField val DEFAULT_AUTH_REQUEST_PARAM = AccountAuthParams()
    }
}

class AccountAuthService internal constructor(val activity: Activity) {
    val signInIntent: Intent get() = Intent(SIGN_IN_ACTION).setPackage(activity.packageName)

    fun silentSignIn(): Task<AuthAccount> = AccountAuthManager.signedIn?.let { Task.forResult(it) }
        ?: Task.forException(ApiException(AccountAuthManager.SIGN_IN_REQUIRED, "Sign in required"))

    fun signOut(): Task<Void?> = Task.forResult<Void?>(null).also { AccountAuthManager.signedIn = null }

    private companion object {
        const val SIGN_IN_ACTION = "com.huawei.hms.account.SIGN_IN"
    }
}

object AccountAuthManager {
    const val SIGN_IN_CANCELLED = 2012
    const val SIGN_IN_REQUIRED = 2001
    @JvmStatic var token: String? = null
    @JvmStatic var error: String? = null
    internal var signedIn: AuthAccount? = null

    @JvmStatic fun getService(activity: Activity, params: AccountAuthParams) = AccountAuthService(activity)

    @JvmStatic fun parseAuthResultFromIntent(data: Intent?): Task<AuthAccount> {
        // The intent is ignored; the real one reads the account from it.
        val token = token
        return when {
            error != null -> Task.forException(ApiException(-1, error!!))
            token == null -> Task.forException(ApiException(SIGN_IN_CANCELLED, "Sign in cancelled"))
            else -> Task.forResult(AuthAccount(token).also { signedIn = it })
        }
    }
}
