package com.vk.api.sdk.requests

/**
 * Stand-in for a VK API request (see com.vk.api.sdk.VK): its method and parameters.
 */
class VKRequest(val method: String, val version: String = "") {
    val params = LinkedHashMap<String, String>()

    fun addParam(name: String, value: Any?) {
        if (value != null) params[name] = value.toString()
    }
}
