/*
 * Signs in through the Samsung account SDK when the config enables it, and reports each outcome to
 * the listener set with setSocialNetworkListener. authorize asks the SDK for an access token on
 * the dialogs manager's activity. Success, cancel and error each become exactly one onResult call,
 * carrying either the token or a FensaVikError. The lifecycle hooks and updateConfigData do
 * nothing.
 */
package com.fensavik.authorize.social_networks.components

import android.app.Activity
import com.fensavik.authorize.AuthorizeListener
import com.fensavik.authorize.dialogs.DialogsManager
import com.fensavik.authorize.social_networks.SocialNetworkConfig
import com.fensavik.authorize.social_networks.interfaces.SocialNetwork
import com.fensavik.authorize.social_networks.interfaces.SocialNetworkListener
import com.fensavik.base.BaseManager
import com.fensavik.base.Storage
import com.fensavik.base.error.BaseErrorType
import com.fensavik.base.error.FensaVikError
import com.fensavik.base.internal.StoreType
import com.samsung.android.sdk.account.SamsungAccount
import com.samsung.android.sdk.account.SamsungAccountListener

/**
 * Samsung account sign-in, enabled by the config: the account's access token is the token.
 */
class SocialNetworkSamsung(
    var socialNetworkConfig: SocialNetworkConfig,
    var dialogsManager: DialogsManager,
    var baseManager: BaseManager?,
    var authorizeListener: AuthorizeListener?,
    var storage: Storage,
    var storeType: StoreType
) : SocialNetwork {
    /**
     * Null until setSocialNetworkListener is called. The callbacks read it only when they fire, so
     * a result that arrives while it is still null is dropped.
     */
    private var socialNetworkListener: SocialNetworkListener? = null

    override fun authorize() {
        // When the network is disabled, authorize returns without calling the SDK or the listener.
        if (!isEnabled()) return
        SamsungAccount.requestAccessToken(dialogsManager.activity, object : SamsungAccountListener {
            override fun onSuccess(accessToken: String) {
                socialNetworkListener?.onResult(this@SocialNetworkSamsung, accessToken, null)
            }

            override fun onCancel() {
                // A cancel is reported with a null token and ERROR_CANCELED.
                socialNetworkListener?.onResult(this@SocialNetworkSamsung, null, FensaVikError(BaseErrorType.ERROR_CANCELED))
            }

            override fun onError(code: Int, message: String) {
                // The code and message are folded into one exception text; for example, code 5
                // with message "x" gives "Samsung error 5: x".
                socialNetworkListener?.onResult(this@SocialNetworkSamsung, null, FensaVikError(Exception("Samsung error $code: $message")))
            }
        })
    }

    override fun getProvider() = "samsung"
    /**
     * The config flag defaults to false, so a config that lacks it leaves Samsung disabled.
     */
    override fun isEnabled() = socialNetworkConfig.getSamsungEnabled(false)
    override fun logout() {
        // When the network is disabled, no SDK sign-out is made.
        if (isEnabled()) SamsungAccount.signOut()
    }
    override fun onCreate(activity: Activity) {}
    override fun onResume(activity: Activity) {}
    override fun onDestroy(activity: Activity) {}
    override fun setSocialNetworkListener(listener: SocialNetworkListener) {
        socialNetworkListener = listener
    }
    override fun updateConfigData() {}
}
