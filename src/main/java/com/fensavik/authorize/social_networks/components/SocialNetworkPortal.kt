package com.fensavik.authorize.social_networks.components

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.fensavik.authorize.dialogs.DialogsManager
import com.fensavik.authorize.dialogs.view_models.PortalAuthorizeViewModel
import com.fensavik.authorize.social_networks.interfaces.SocialNetwork
import com.fensavik.authorize.social_networks.interfaces.SocialNetworkActivityResult
import com.fensavik.authorize.social_networks.interfaces.SocialNetworkListener
import com.fensavik.authorize.token.TokenManager
import com.fensavik.base.Storage
import com.fensavik.base.error.BaseErrorType
import com.fensavik.base.error.FensaVikError
import com.fensavik.utils.UtilsManager

/**
 * The portal's web sign-in as the graph builds it. The portal page hands back a serialized token
 * through onActivityResult (request 13304), which goes on to the listener; opening the page is
 * joined with the other networks' sign-in.
 */
class SocialNetworkPortal(
    var clientId: String,
    var utilsManager: UtilsManager,
    var storage: Storage,
    var context: Context,
    var dialogsManager: DialogsManager,
    var tokenManager: TokenManager
) : SocialNetwork, SocialNetworkActivityResult {
    private var socialNetworkListener: SocialNetworkListener? = null

    companion object {
        const val REQUEST_CODE = 13304
    }

    override fun authorize() {}
    override fun getProvider() = "portal101xp"
    override fun isEnabled() = false
    override fun logout() {}
    override fun onCreate(activity: Activity) {}
    override fun onResume(activity: Activity) {}
    override fun onDestroy(activity: Activity) {}
    override fun setSocialNetworkListener(listener: SocialNetworkListener) {
        socialNetworkListener = listener
    }
    override fun updateConfigData() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE) return
        val token = data?.getStringExtra(PortalAuthorizeViewModel.EXTRA_TOKEN)
        if (resultCode == Activity.RESULT_OK && token != null) {
            socialNetworkListener?.onResult(this, token, null)
        } else {
            socialNetworkListener?.onResult(this, null, FensaVikError(BaseErrorType.ERROR_CANCELED))
        }
    }
}
