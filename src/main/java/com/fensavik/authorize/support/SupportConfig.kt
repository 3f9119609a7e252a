/*
 * Reads the web support URL from an optional ConfigManager, returning defaultValue when the
 * manager is absent or yields null.
 */
package com.fensavik.authorize.support

import com.fensavik.base.config.ConfigManager

/**
 * Config properties for management Support components.
 */
class SupportConfig(
    var configManager: ConfigManager?
) {
    private val webSupportUrl = "web_support_url"

    fun getWebSupportUrl(defaultValue: String = ""): String {
        return configManager
            ?.getString(key = webSupportUrl, default = defaultValue)
            ?: defaultValue
    }
}
