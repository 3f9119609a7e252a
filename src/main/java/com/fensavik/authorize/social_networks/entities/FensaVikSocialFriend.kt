package com.fensavik.authorize.social_networks.entities

/**
 * A friend read from a social network.
 */
data class FensaVikSocialFriend(val uId: String, val name: String, val picture: String?)
