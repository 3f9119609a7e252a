package com.vk.api.sdk.exceptions

/**
 * Stand-in for the VK SDK's login failure (see com.vk.api.sdk.VK).
 */
class VKAuthException(val webViewError: Int, message: String) : Exception(message)
