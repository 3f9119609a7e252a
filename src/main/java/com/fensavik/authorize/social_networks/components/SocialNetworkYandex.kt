package com.fensavik.authorize.social_networks.components

import android.app.Activity
import android.content.Context
import com.fensavik.authorize.AuthorizeListener
import com.fensavik.authorize.dialogs.DialogsManager
import com.fensavik.authorize.social_networks.SocialNetworkConfig
import com.fensavik.authorize.social_networks.interfaces.SocialNetwork
import com.fensavik.authorize.social_networks.interfaces.SocialNetworkListener
import com.fensavik.base.BaseManager

/**
 * The Yandex network as the graph builds it: its constructor, its key and the interfaces of the
 * component's maps. It stays disabled until its sign-in is joined, so authorize() does nothing.
 */
class SocialNetworkYandex(
    var context: Context,
    var socialNetworkConfig: SocialNetworkConfig,
    var dialogsManager: DialogsManager,
    var baseManager: BaseManager?,
    var authorizeListener: AuthorizeListener?
) : SocialNetwork {
    private var socialNetworkListener: SocialNetworkListener? = null

    override fun authorize() {}
    override fun getProvider() = "yandex"
    override fun isEnabled() = false
    override fun logout() {}
    override fun onCreate(activity: Activity) {}
    override fun onResume(activity: Activity) {}
    override fun onDestroy(activity: Activity) {}
    override fun setSocialNetworkListener(listener: SocialNetworkListener) {
        socialNetworkListener = listener
    }
    override fun updateConfigData() {}
}
