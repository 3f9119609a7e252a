package com.fensavik.billing.internal.xsolla

import android.content.Context
import com.fensavik.api.ApiManager
import com.fensavik.authorize.AuthorizeManager
import com.fensavik.base.BaseManager
import com.fensavik.billing.listeners.BillingResultListener

/**
 * Web payments through Xsolla. It keeps what the component builds it from and does nothing more
 * with it.
 */
class XsollaBillingManager(
    private val billingResultListener: BillingResultListener?,
    private val apiManager: ApiManager?,
    private val authorizeManager: AuthorizeManager?,
    private val baseManager: BaseManager?,
    private val context: Context
)
