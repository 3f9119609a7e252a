package com.fensavik.billing.internal

import androidx.appcompat.app.AppCompatActivity
import com.fensavik.base.BaseManager
import com.fensavik.base.Storage
import com.fensavik.billing.listeners.BillingResultListener

/**
 * What the billing managers share: the config, the storage, the game's listener and its activity,
 * over which payment screens open.
 */
class BillingUtils(
    val billingConfig: BillingConfig,
    private val storage: Storage,
    private val baseManager: BaseManager?,
    private val billingResultListener: BillingResultListener?,
    val activity: AppCompatActivity
)
