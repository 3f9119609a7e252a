package com.fensavik.authorize.social_networks.interfaces

/**
 * A network that reads the user's friends; they reach SocialNetworkListener.onFriendsResult.
 */
interface SocialFriendsFunction {
    /**
     * Returns nothing; the list or an error arrives through onFriendsResult.
     */
    fun getSocialFriends()
}
