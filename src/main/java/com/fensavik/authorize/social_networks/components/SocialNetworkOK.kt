package com.fensavik.authorize.social_networks.components

import android.app.Activity
import android.content.Context
import com.fensavik.authorize.dialogs.DialogsManager
import com.fensavik.authorize.social_networks.SocialNetworkConfig
import com.fensavik.authorize.social_networks.interfaces.SocialFunction
import com.fensavik.authorize.social_networks.interfaces.SocialNetwork
import com.fensavik.authorize.social_networks.interfaces.SocialNetworkListener
import com.fensavik.base.BaseManager

/**
 * The OK network as the graph builds it: its constructor, its key and the interfaces of the
 * component's maps. It stays disabled until its sign-in is joined, so authorize() does nothing.
 */
class SocialNetworkOK(
    var context: Context,
    var socialNetworkConfig: SocialNetworkConfig,
    var baseManager: BaseManager?,
    var dialogsManager: DialogsManager
) : SocialNetwork, SocialFunction {
    private var socialNetworkListener: SocialNetworkListener? = null

    override fun authorize() {}
    override fun getProvider() = "odnoklassniki"
    override fun isEnabled() = false
    override fun logout() {}
    override fun onCreate(activity: Activity) {}
    override fun onResume(activity: Activity) {}
    override fun onDestroy(activity: Activity) {}
    override fun setSocialNetworkListener(listener: SocialNetworkListener) {
        socialNetworkListener = listener
    }
    override fun updateConfigData() {}
    override fun inviteFriendsShowDialog() {}
    override fun isEnabledInviteFriends() = false
    override fun isEnabledJoinToGroup() = false
    override fun isEnabledSendPost() = false
    override fun joinToGroup() {}
    override fun loadSNPosts() {}
    override fun sendApplicationInvite() {}
    override fun sendPost(postIndex: Int) {}
}
