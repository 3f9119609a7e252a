package com.vk.api.sdk

/**
 * Stand-in for the VK SDK's token expiry handler (see VK).
 */
abstract class VKTokenExpiredHandler {
    abstract fun onTokenExpired()
}
