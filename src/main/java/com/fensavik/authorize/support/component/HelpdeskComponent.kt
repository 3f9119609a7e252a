package com.fensavik.authorize.support.component

import android.content.Context
import com.fensavik.api.ApiManager
import com.fensavik.authorize.support.SupportConfig
import com.fensavik.authorize.support.SupportFunction
import com.fensavik.authorize.token.TokenManager
import com.fensavik.base.analytics.AnalyticsConfig
import com.fensavik.utils.UtilsManager

/**
 * The helpdesk: its form is the config's web support page, opened in the browser. The page is
 * read from the config each time, so a config that comes later is seen.
 */
class HelpdeskComponent(
    private val context: Context,
    private val analyticsConfig: AnalyticsConfig,
    private val supportConfig: SupportConfig,
    private val tokenManager: TokenManager,
    private val apiManager: ApiManager?,
    private val clientId: String,
    private val utilsManager: UtilsManager
) : SupportFunction {
    private val webSupportUrl: String
        get() = supportConfig.getWebSupportUrl()
    private var initialized = false

    override fun initialize() {
        // Only sets the flag, so isInitialized means initialize was called, not that anything was
        // loaded.
        initialized = true
    }

    /**
     * An empty support page disables the helpdesk, and showSupportForm then does nothing.
     */
    override fun isEnabled(): Boolean = webSupportUrl.isNotEmpty()

    override fun isInitialized(): Boolean = initialized

    override fun showSupportForm() {
        if (isEnabled()) utilsManager.openUrl(webSupportUrl)
    }

    override fun updateDataFromConfig() {}
}
