package com.vk.api.sdk

/**
 * Stand-in for the VK SDK's token expiry handler (see VK).
 */
interface VKTokenExpiredHandler {
    fun onTokenExpired()
}
