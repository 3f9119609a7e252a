package com.vk.api.sdk

/**
 * Stand-in for the VK SDK's request callback (see VK).
 */
interface VKApiCallback<T> {
    fun success(result: T)
    fun fail(error: Exception)
}
