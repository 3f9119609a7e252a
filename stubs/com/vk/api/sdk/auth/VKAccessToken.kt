package com.vk.api.sdk.auth

/**
 * Stand-in for a VK access token (see com.vk.api.sdk.VK).
 */
class VKAccessToken(val accessToken: String)
