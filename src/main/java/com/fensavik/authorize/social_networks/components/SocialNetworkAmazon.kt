/*
 * Signs in through Login with Amazon. authorize() sends an authorization request built on a
 * RequestContext created with the instance, and the listener registered on that context in init
 * turns the answer into one onResult call. Success passes the access token, an error passes the
 * error wrapped in FensaVikError, and a cancel passes ERROR_CANCELED. Sign-in and sign-out are
 * skipped unless the config's Amazon flag is set.
 */
package com.fensavik.authorize.social_networks.components

import android.app.Activity
import android.content.Context
import com.amazon.identity.auth.device.api.authorization.AuthCancellation
import com.amazon.identity.auth.device.api.authorization.AuthError
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult
import com.amazon.identity.auth.device.api.authorization.RequestContext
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
import com.fensavik.utils.UtilsManager

/**
 * Login with Amazon, enabled by the config: the authorize result's access token is the token.
 */
class SocialNetworkAmazon(
    var context: Context,
    var socialNetworkConfig: SocialNetworkConfig,
    var dialogsManager: DialogsManager,
    var baseManager: BaseManager?,
    var authorizeListener: AuthorizeListener?,
    var storage: Storage,
    var storeType: StoreType,
    var utilsManager: UtilsManager
) : SocialNetwork {
    private var socialNetworkListener: SocialNetworkListener? = null
    /**
     * Created once per instance; the listener registered on it in init handles every later
     * authorize request.
     */
    private val requestContext = RequestContext.create(context)

    init {
        requestContext.registerListener(object : com.amazon.identity.auth.device.api.authorization.AuthorizeListener() {
            override fun onSuccess(result: AuthorizeResult) {
                // If no listener has been set yet, the answer is dropped.
                socialNetworkListener?.onResult(this@SocialNetworkAmazon, result.accessToken, null)
            }

            override fun onError(error: AuthError) {
                socialNetworkListener?.onResult(this@SocialNetworkAmazon, null, FensaVikError(error))
            }

            override fun onCancel(cancellation: AuthCancellation) {
                socialNetworkListener?.onResult(this@SocialNetworkAmazon, null, FensaVikError(BaseErrorType.ERROR_CANCELED))
            }
        })
    }

    override fun authorize() {
        // When disabled there is no request and no callback, so the caller gets no result.
        if (!isEnabled()) return
        AuthorizationManager.authorize(AuthorizeRequest.Builder(requestContext).build())
    }

    override fun getProvider() = "amazon"
    /**
     * The false default keeps Amazon off when the config does not set the flag.
     */
    override fun isEnabled() = socialNetworkConfig.getAmazonEnabled(false)
    override fun logout() {
        // The sign-out outcome is not reported to the listener.
        if (isEnabled()) AuthorizationManager.signOut(context) {}
    }
    override fun onCreate(activity: Activity) {}
    override fun onResume(activity: Activity) {}
    override fun onDestroy(activity: Activity) {}
    override fun setSocialNetworkListener(listener: SocialNetworkListener) {
        socialNetworkListener = listener
    }
    override fun updateConfigData() {}
}
