package com.fensavik.authorize.social_networks

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.fensavik.authorize.social_networks.interfaces.SocialFriendsFunction
import com.fensavik.authorize.social_networks.interfaces.SocialFunction
import com.fensavik.authorize.social_networks.interfaces.SocialNetwork
import com.fensavik.authorize.social_networks.interfaces.SocialNetworkActivityResult
import com.fensavik.authorize.social_networks.interfaces.SocialNetworkListener
import com.fensavik.authorize.social_networks.interfaces.SocialNetworkWarning
import com.fensavik.authorize.social_networks.utils.Platform101XPSNType
import com.fensavik.base.BaseManager

/**
 * Hands sign-in, friends, lifecycle and activity results to the networks, each found under its
 * type's key in the maps.
 */
class SocialNetworkManager(
    private val baseManager: BaseManager?,
    private val clientId: String,
    private val socialNetworks: Map<String, SocialNetwork>,
    private val socialFunctions: Map<String, SocialFunction>,
    private val socialFriendsFunctions: Map<String, SocialFriendsFunction>
) {
    fun setSocialNetworkListener(listener: SocialNetworkListener) {
        socialNetworks.values.forEach { it.setSocialNetworkListener(listener) }
    }

    fun getSocialNetwork(type: Platform101XPSNType): SocialNetwork? = socialNetworks[type.type]

    fun getSocialFunction(type: Platform101XPSNType): SocialFunction? = socialFunctions[type.type]

    fun authorize(type: Platform101XPSNType) {
        Log.d("101XP AUTHORIZATION", "SocialNetworkManager authorize ${type.type}, client_id:$clientId")
        getSocialNetwork(type)?.authorize()
    }

    fun isEnabled(type: Platform101XPSNType): Boolean = getSocialNetwork(type)?.isEnabled == true

    fun getSocialFriends(type: Platform101XPSNType) {
        socialFriendsFunctions[type.type]?.getSocialFriends()
    }

    fun getSocialWarning(type: Platform101XPSNType): SocialNetworkWarning? =
        getSocialNetwork(type) as? SocialNetworkWarning

    fun logout() {
        socialNetworks.values.forEach { it.logout() }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        socialNetworks.values.forEach { (it as? SocialNetworkActivityResult)?.onActivityResult(requestCode, resultCode, data) }
    }

    fun onCreate(activity: Activity) {
        socialNetworks.values.forEach { it.onCreate(activity) }
    }
}
