package com.fensavik.authorize.social_networks.interfaces

import com.fensavik.authorize.social_networks.entities.FensaVikSocialFriend
import com.fensavik.base.error.FensaVikError

/**
 * Told a network's sign-in token or error, its friends and its invite result.
 */
interface SocialNetworkListener {
    fun onFriendsResult(friends: MutableList<FensaVikSocialFriend>?, error: FensaVikError?)
    fun onInviteResult(socialNetwork: SocialNetwork, error: FensaVikError?)
    /**
     * The networks here pass either a token with a null error, or a null token with an error.
     * ERROR_CANCELED marks a user cancel.
     */
    fun onResult(socialNetwork: SocialNetwork, token: String?, error: FensaVikError?)
}
