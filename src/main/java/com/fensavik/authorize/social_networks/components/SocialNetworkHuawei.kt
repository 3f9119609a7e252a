/*
 * Signs in with a Huawei account. authorize() creates an account service with the default auth
 * parameters, stores it, and starts a silent sign-in whose outcome goes to the two listener
 * objects built with this instance. onSignIn passes an account's access token to the listener.
 * startSignIn launches the service's sign-in intent, whose result returns through onActivityResult
 * under REQUEST_SIGN_IN. Sign-in is skipped unless the config's Huawei flag is set, which defaults
 * to false.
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
import com.fensavik.base.Storage
import com.fensavik.base.error.BaseErrorType
import com.fensavik.base.error.FensaVikError
import com.fensavik.base.internal.StoreType
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.AccountAuthParams
import com.huawei.hms.support.account.AccountAuthService
import com.huawei.hms.support.account.ApiException
import com.huawei.hms.support.account.AuthAccount

/**
 * Huawei sign-in: a silent sign-in first; when it fails, Huawei's sign-in screen is started for a
 * result.
 */
class SocialNetworkHuawei(
    var context: Context,
    var socialNetworkConfig: SocialNetworkConfig,
    var dialogsManager: DialogsManager,
    var baseManager: BaseManager?,
    var authorizeListener: AuthorizeListener?,
    var storage: Storage,
    var storeType: StoreType
) : SocialNetwork, SocialNetworkActivityResult {
    private var socialNetworkListener: SocialNetworkListener? = null
    /**
     * Set only by authorize(), so startSignIn and logout do nothing until then. Each authorize()
     * replaces it with a new service.
     */
    private var service: AccountAuthService? = null

    companion object {
        /**
         * Request code for the sign-in screen; onActivityResult ignores every other code.
         */
        const val REQUEST_SIGN_IN = 13306
    }

    override fun authorize() {
        if (!isEnabled()) return
        val service = AccountAuthManager.getService(dialogsManager.activity, AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
        this.service = service
        service.silentSignIn()
            .addOnSuccessListener(SocialNetworkHuaweiSuccessListener(this))
            .addOnFailureListener(SocialNetworkHuaweiFailureListener(this))
    }

    fun onSignIn(account: AuthAccount) {
        socialNetworkListener?.onResult(this, account.accessToken, null)
    }

    fun startSignIn() {
        // Needs a prior authorize(), which creates the service whose sign-in intent is launched
        // here.
        service?.let { dialogsManager.activity.startActivityForResult(it.signInIntent, REQUEST_SIGN_IN) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_SIGN_IN) return
        // Turns the returned intent into a task that holds either the account or the failure.
        val task = AccountAuthManager.parseAuthResultFromIntent(data)
        val result = task.result
        // Checked in order: success with an account, then a cancel status from ApiException, then
        // any other failure, which passes the task's exception or a generic one.
        when {
            task.isSuccessful && result != null -> onSignIn(result)
            (task.exception as? ApiException)?.statusCode == AccountAuthManager.SIGN_IN_CANCELLED ->
                socialNetworkListener?.onResult(this, null, FensaVikError(BaseErrorType.ERROR_CANCELED))
            else -> socialNetworkListener?.onResult(this, null, FensaVikError(task.exception ?: Exception("Huawei sign-in failed")))
        }
    }

    override fun getProvider() = "huawei"
    override fun isEnabled() = socialNetworkConfig.getHuaweiEnabled(false)
    override fun logout() {
        // The sign-out outcome is not passed to the listener.
        service?.signOut()?.addOnSuccessListener(EmptyHuaweiSuccessListener())?.addOnFailureListener(EmptyHuaweiFailureListener())
    }
    override fun onCreate(activity: Activity) {}
    override fun onResume(activity: Activity) {}
    override fun onDestroy(activity: Activity) {}
    override fun setSocialNetworkListener(listener: SocialNetworkListener) {
        socialNetworkListener = listener
    }
    override fun updateConfigData() {}
}
