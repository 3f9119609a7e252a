// Stand-in for OK's sign-in (the Odnoklassniki class of OK's Android SDK), whose service can't be
// reached here: requestAuthorization starts the login intent for a result, and that result answers
// the listener with the token the test or the example sets in Odnoklassniki.token (null: the user
// cancels), or with Odnoklassniki.error. performAppInvite opens OK's invite screen
// (OkAppInviteActivity) for a result with the app key and the signed-in token. It does nothing else.
package ru.ok.android.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import org.json.JSONObject

enum class OkAuthType { ANY }

interface OkListener {
    fun onSuccess(json: JSONObject)
    fun onError(error: String?)
}

interface OkAuthListener : OkListener {
    fun onCancel(error: String?)
}

class Odnoklassniki private constructor(val context: Context, val appId: String, val appKey: String) {
    /** The token of the signed-in user, null until a sign-in and after clearTokens. */
    var accessToken: String? = null
        private set

    fun requestAuthorization(activity: Activity, redirectUri: String, authType: OkAuthType, vararg scopes: String) {
        activity.startActivityForResult(Intent(AUTH_ACTION).setPackage(activity.packageName), OK_AUTH_REQUEST_CODE)
    }

    fun isActivityRequestOAuth(requestCode: Int) = requestCode == OK_AUTH_REQUEST_CODE

    /**
     * resultCode and data are ignored here; OK's SDK reads the sign-in result from them.
     */
    fun onAuthActivityResult(requestCode: Int, resultCode: Int, data: Intent?, listener: OkListener): Boolean {
        if (!isActivityRequestOAuth(requestCode)) return false
        val token = token
        accessToken = token.takeIf { error == null }
        when {
            error != null -> listener.onError(error)
            token == null -> (listener as? OkAuthListener)?.onCancel("canceled") ?: listener.onError("canceled")
            else -> listener.onSuccess(JSONObject().put("access_token", token))
        }
        return true
    }

    fun performAppInvite(activity: Activity) {
        activity.startActivityForResult(Intent(activity, OkAppInviteActivity::class.java)
            .putExtra("application_key", appKey).putExtra("access_token", accessToken), OK_INVITE_REQUEST_CODE)
    }

    fun isActivityRequestInvite(requestCode: Int) = requestCode == OK_INVITE_REQUEST_CODE

    fun clearTokens() {
        accessToken = null
    }

    companion object {
        const val OK_AUTH_REQUEST_CODE = 22890
        const val OK_INVITE_REQUEST_CODE = 22891
        private const val AUTH_ACTION = "ru.ok.android.sdk.AUTH"
        @JvmStatic var token: String? = null
        @JvmStatic var error: String? = null

        @JvmStatic fun createInstance(context: Context, appId: String, appKey: String) = Odnoklassniki(context, appId, appKey)
    }
}
