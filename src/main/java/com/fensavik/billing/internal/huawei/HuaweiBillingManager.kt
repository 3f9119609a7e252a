package com.fensavik.billing.internal.huawei

import androidx.appcompat.app.AppCompatActivity
import com.fensavik.api.ApiManager
import com.fensavik.base.BaseManager
import com.fensavik.base.Storage
import com.fensavik.base.internal.StoreType
import com.fensavik.billing.interfaces.BillingFunction
import com.fensavik.billing.internal.BillingConfig
import com.fensavik.billing.internal.BillingUtils
import com.fensavik.billing.listeners.BillingResultListener
import com.fensavik.utils.UtilsManager

/**
 * Purchases in Huawei AppGallery, under the key "huawei" of the component's map. It keeps what the
 * component builds it from and does nothing more with it.
 */
class HuaweiBillingManager(
    private val billingConfig: BillingConfig,
    private val billingResultListener: BillingResultListener?,
    private val apiManager: ApiManager?,
    private val baseManager: BaseManager?,
    private val utilsManager: UtilsManager,
    private val storage: Storage,
    private val billingUtils: BillingUtils,
    private val activity: AppCompatActivity,
    private val storeType: StoreType
) : BillingFunction
