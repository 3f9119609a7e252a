package com.fensavik.authorize.social_networks.interfaces

/**
 * A network that warns before a sign-in replaces the same game user's session.
 */
interface SocialNetworkWarning {
    fun showAuthorizeWarning()
}
