package com.vk.api.sdk.auth

import com.vk.api.sdk.exceptions.VKAuthException

/**
 * Stand-in for the VK SDK's login result (see com.vk.api.sdk.VK).
 */
sealed class VKAuthenticationResult {
    class Success(val token: VKAccessToken) : VKAuthenticationResult()
    class Failed(val exception: VKAuthException) : VKAuthenticationResult()
}
