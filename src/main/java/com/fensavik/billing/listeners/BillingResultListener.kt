package com.fensavik.billing.listeners

import com.fensavik.billing.internal.InternalOrderStatus

/**
 * The game's listener of billing results.
 */
interface BillingResultListener {
    /**
     * The status of an internal order (a web payment), with the backend's status or what went
     * wrong.
     */
    fun onInternalOrderResult(status: InternalOrderStatus, message: String)
}
