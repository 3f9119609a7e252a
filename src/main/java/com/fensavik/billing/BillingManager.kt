package com.fensavik.billing

import com.fensavik.api.ApiManager
import com.fensavik.authorize.AuthorizeManager
import com.fensavik.base.internal.StoreType
import com.fensavik.billing.interfaces.BillingFunction
import com.fensavik.billing.internal.BillingConfig
import com.fensavik.billing.internal.BillingUtils
import com.fensavik.billing.internal.robokassa.RobokassaBillingManager
import com.fensavik.billing.internal.web_store.WebStoreManager
import com.fensavik.billing.internal.xsolla.XsollaBillingManager
import com.fensavik.billing.internal.yookassa.YookassaBillingManager
import com.fensavik.billing.listeners.BillingResultListener

/**
 * The game's billing: built through DaggerBillingComponent, it holds the web payment managers and
 * the store managers keyed by store name.
 */
class BillingManager(
    internal val webStoreManager: WebStoreManager,
    internal val xsollaBillingManager: XsollaBillingManager,
    internal val yookassaBillingManager: YookassaBillingManager,
    internal val robokassaBillingManager: RobokassaBillingManager,
    private val billingUtils: BillingUtils,
    private val billingConfig: BillingConfig,
    private val storeType: StoreType,
    private val authorizeManager: AuthorizeManager?,
    private val apiManager: ApiManager?,
    private val billingResultListener: BillingResultListener?,
    internal val billingFunctions: Map<String, BillingFunction>
) {

    /**
     * Buys an item through a Robokassa web payment; the order's status comes to the
     * BillingResultListener.
     */
    fun purchaseRobokassa(productId: String, chronoCoins: Long, itemTitle: String, itemDescription: String, serverId: String) =
        robokassaBillingManager.purchase(productId, chronoCoins, itemTitle, itemDescription, serverId)
}
