package com.fensavik.authorize.social_networks.utils

/**
 * One configured wall post: its text, link and picture address.
 */
data class SocialNetworkPost(val text: String, val url: String, val picUrl: String)
