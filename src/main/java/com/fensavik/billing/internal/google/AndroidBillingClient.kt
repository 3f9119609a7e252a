package com.fensavik.billing.internal.google

import android.content.Context
import com.fensavik.billing.internal.BillingUtils

/**
 * The client of Google Play's billing, shared by the component's Google managers. It keeps what
 * the component builds it from; its work is not part of this SDK's code yet.
 */
class AndroidBillingClient(
    private val context: Context,
    private val billingUtils: BillingUtils
)
