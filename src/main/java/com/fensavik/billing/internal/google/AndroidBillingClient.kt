package com.fensavik.billing.internal.google

import android.content.Context
import com.fensavik.billing.internal.BillingUtils

/**
 * The client of Google Play's billing, shared by the component's Google managers. It keeps what the
 * component builds it from and does nothing more with it.
 */
class AndroidBillingClient(
    private val context: Context,
    private val billingUtils: BillingUtils
)
