/*
 * Signs in through OK's Android SDK and opens its app-invite screen. The Odnoklassniki instance is
 * made on first use from the config's app id and key, then reused. onActivityResult sends invite
 * results to onInviteResult, and sends login results through onAuthActivityResult to onResult,
 * with the answer's access_token field as the token.
 */
package com.fensavik.authorize.social_networks.components

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.fensavik.authorize.dialogs.DialogsManager
import com.fensavik.authorize.social_networks.SocialNetworkConfig
import com.fensavik.authorize.social_networks.interfaces.SocialFunction
import com.fensavik.authorize.social_networks.interfaces.SocialNetwork
import com.fensavik.authorize.social_networks.interfaces.SocialNetworkActivityResult
import com.fensavik.authorize.social_networks.interfaces.SocialNetworkListener
import com.fensavik.base.BaseManager
import com.fensavik.base.error.BaseErrorType
import com.fensavik.base.error.FensaVikError
import org.json.JSONObject
import ru.ok.android.sdk.Odnoklassniki
import ru.ok.android.sdk.OkAuthListener
import ru.ok.android.sdk.OkAuthType

/**
 * OK sign-in through OK's SDK, enabled by the config's app id and key; the login activity's result
 * carries the token. While signed in, friends are invited through OK's invite screen, whose result
 * reaches the listener as the invite's result.
 */
class SocialNetworkOK(
    var context: Context,
    var socialNetworkConfig: SocialNetworkConfig,
    var baseManager: BaseManager?,
    var dialogsManager: DialogsManager
) : SocialNetwork, SocialFunction, SocialNetworkActivityResult {
    private var socialNetworkListener: SocialNetworkListener? = null
    /**
     * Null until authorize() or an invite creates it. Before that, onActivityResult and logout do
     * nothing and isEnabledInviteFriends reports false, because they read this field directly.
     */
    private var odnoklassniki: Odnoklassniki? = null

    /**
     * The id and key are read only here, so later config changes do not reach an instance that
     * already exists.
     */
    private fun odnoklassniki(): Odnoklassniki = odnoklassniki
        ?: Odnoklassniki.createInstance(context, socialNetworkConfig.getOkAppId(), socialNetworkConfig.getOkAppKey())
            .also { odnoklassniki = it }

    override fun authorize() {
        if (!isEnabled()) return
        // Passes the config's redirect URL and any auth type, and asks for the VALUABLE_ACCESS and
        // LONG_ACCESS_TOKEN scopes.
        odnoklassniki().requestAuthorization(dialogsManager.activity, socialNetworkConfig.getOkAppRedirectUrl(),
            OkAuthType.ANY, "VALUABLE_ACCESS", "LONG_ACCESS_TOKEN")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Until an instance exists, every result is ignored.
        val ok = odnoklassniki ?: return
        // The invite check runs first and returns, so an invite result never reaches the auth
        // handling.
        if (ok.isActivityRequestInvite(requestCode)) {
            // The invite screen answers with the "result" extra when sent, else with the "error" extra (none when closed).
            val sent = data?.hasExtra("result") == true
            socialNetworkListener?.onInviteResult(this, if (sent) null
                else FensaVikError(SocialNetworkConfig.INVITE_OK_ERR, data?.getStringExtra("error") ?: "canceled"))
            return
        }
        // Results that are neither invite nor OAuth requests are ignored.
        if (!ok.isActivityRequestOAuth(requestCode)) return
        ok.onAuthActivityResult(requestCode, resultCode, data, object : OkAuthListener {
            override fun onSuccess(json: JSONObject) {
                // An answer without "access_token" makes getString throw.
                socialNetworkListener?.onResult(this@SocialNetworkOK, json.getString("access_token"), null)
            }

            override fun onError(error: String?) {
                socialNetworkListener?.onResult(this@SocialNetworkOK, null, FensaVikError(Exception("OK error: $error")))
            }

            override fun onCancel(error: String?) {
                socialNetworkListener?.onResult(this@SocialNetworkOK, null, FensaVikError(BaseErrorType.ERROR_CANCELED))
            }
        })
    }

    override fun getProvider() = "odnoklassniki"
    /**
     * Both values must be non-empty; the Odnoklassniki instance is not created just to check this.
     */
    override fun isEnabled() = socialNetworkConfig.getOkAppId().isNotEmpty() && socialNetworkConfig.getOkAppKey().isNotEmpty()
    override fun logout() {
        odnoklassniki?.clearTokens()
    }
    override fun onCreate(activity: Activity) {}
    override fun onResume(activity: Activity) {}
    override fun onDestroy(activity: Activity) {}
    override fun setSocialNetworkListener(listener: SocialNetworkListener) {
        socialNetworkListener = listener
    }
    override fun updateConfigData() {}
    override fun inviteFriendsShowDialog() {
        if (isEnabledInviteFriends()) odnoklassniki().performAppInvite(dialogsManager.activity)
    }
    /**
     * True only once an instance exists and holds an access token.
     */
    override fun isEnabledInviteFriends() = odnoklassniki?.accessToken != null
    override fun isEnabledJoinToGroup() = false
    override fun isEnabledSendPost() = false
    override fun joinToGroup() {}
    override fun loadSNPosts() {}
    override fun sendApplicationInvite() {}
    override fun sendPost(postIndex: Int) {}
}
