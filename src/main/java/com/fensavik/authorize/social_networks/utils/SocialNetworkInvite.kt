package com.fensavik.authorize.social_networks.utils

/**
 * One friend in the invite list, and whether the invite was sent.
 */
class SocialNetworkInvite(
    var firstName: String,
    var lastName: String,
    var uId: String,
    var picture: String,
    var invited: Boolean
)
