package com.fensavik.billing.internal.web_store

import android.content.Context
import com.fensavik.authorize.AuthorizeManager
import com.fensavik.billing.internal.BillingConfig
import com.fensavik.utils.UtilsManager

/**
 * Purchases in the maker's web store. It keeps what the component builds it from and does nothing
 * more with it.
 */
class WebStoreManager(
    private val context: Context,
    private val billingConfig: BillingConfig,
    private val utilsManager: UtilsManager,
    private val authorizeManager: AuthorizeManager?
)
