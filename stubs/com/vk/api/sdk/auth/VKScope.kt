package com.vk.api.sdk.auth

/**
 * Stand-in for the VK SDK's permission scopes (see com.vk.api.sdk.VK).
 */
enum class VKScope { ADS, STATUS, GROUPS, WALL, PHOTOS, FRIENDS, OFFLINE }
