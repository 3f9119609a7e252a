package com.fensavik.authorize.firebase.dynamiclinks

import com.fensavik.api.ApiManager
import com.fensavik.authorize.token.TokenManager
import com.fensavik.base.BaseManager

/**
 * The sign-in link; nothing calls it yet.
 */
class LinkAuthorize(
    private val tokenManager: TokenManager,
    private val clientId: String,
    private val deviceId: String,
    private val baseManager: BaseManager?,
    private val apiManager: ApiManager?
)
