/*
 * Signs in through the Yandex auth SDK. authorize starts the SDK's login intent for a result on
 * the dialogs manager's activity. onActivityResult, once it is called with that activity's result,
 * turns what came back into one onResult call. REQUEST_LOGIN_SDK ties the result to this network,
 * and the same SDK instance both creates the intent and reads the result.
 */
package com.fensavik.authorize.social_networks.components

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.fensavik.authorize.AuthorizeListener
import com.fensavik.authorize.dialogs.DialogsManager
import com.fensavik.authorize.social_networks.SocialNetworkConfig
import com.fensavik.authorize.social_networks.interfaces.SocialNetwork
import com.fensavik.authorize.social_networks.interfaces.SocialNetworkActivityResult
import com.fensavik.authorize.social_networks.interfaces.SocialNetworkListener
import com.fensavik.base.BaseManager
import com.fensavik.base.error.BaseErrorType
import com.fensavik.base.error.FensaVikError
import com.yandex.authsdk.YandexAuthException
import com.yandex.authsdk.YandexAuthOptions
import com.yandex.authsdk.YandexAuthSdk

/**
 * Yandex sign-in: the Yandex login screen is started for a result, whose token goes to the listener.
 */
class SocialNetworkYandex(
    var context: Context,
    var socialNetworkConfig: SocialNetworkConfig,
    var dialogsManager: DialogsManager,
    var baseManager: BaseManager?,
    var authorizeListener: AuthorizeListener?
) : SocialNetwork, SocialNetworkActivityResult {
    /**
     * Read only when a result is handled; while it is null, the result is lost.
     */
    private var socialNetworkListener: SocialNetworkListener? = null
    /**
     * Built once from the context when the network is constructed, and shared by authorize and
     * onActivityResult.
     */
    private val yandexAuthSdk = YandexAuthSdk(context, YandexAuthOptions(context))

    companion object {
        // Request code for the login activity. onActivityResult ignores any other code, so this
        // must not clash with other requests on the same activity.
        const val REQUEST_LOGIN_SDK = 13305
    }

    override fun authorize() {
        if (!isEnabled()) return
        dialogsManager.activity.startActivityForResult(yandexAuthSdk.createLoginIntent(), REQUEST_LOGIN_SDK)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for other requests are left alone, so this network never reports them.
        if (requestCode != REQUEST_LOGIN_SDK) return
        try {
            // extractToken gives null when no token came back. That case is reported as
            // ERROR_CANCELED, while a real token is passed on with a null error.
            val token = yandexAuthSdk.extractToken(resultCode, data)
            socialNetworkListener?.onResult(this, token?.value, if (token == null) FensaVikError(BaseErrorType.ERROR_CANCELED) else null)
        } catch (e: YandexAuthException) {
            // An SDK failure becomes a FensaVikError that wraps the exception, with a null token.
            socialNetworkListener?.onResult(this, null, FensaVikError(e))
        }
    }

    override fun getProvider() = "yandex"
    /**
     * The flag defaults to false, so a config without it keeps Yandex disabled.
     */
    override fun isEnabled() = socialNetworkConfig.getYandexEnabled(false)
    /**
     * Logout clears no Yandex session.
     */
    override fun logout() {}
    override fun onCreate(activity: Activity) {}
    override fun onResume(activity: Activity) {}
    override fun onDestroy(activity: Activity) {}
    override fun setSocialNetworkListener(listener: SocialNetworkListener) {
        socialNetworkListener = listener
    }
    override fun updateConfigData() {}
}
