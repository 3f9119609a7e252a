package com.fensavik.billing.internal

import com.fensavik.base.config.ConfigManager

/**
 * Billing settings from the remote config; each getter returns its default when configManager is
 * null.
 */
class BillingConfig(var configManager: ConfigManager?) {

    companion object {
        /**
         * Must end with "/", since purchase appends the payment token with no separator: page "p/"
         * and token "t" give "p/t".
         */
        const val DEFAULT_ROBOKASSA_PAYMENT_URL = "https://billing.service.example/checkout/"
    }

    private val robokassaPaymentUrlKey = "robokassa_payment_url"

    /**
     * The page an internal order's payment token is appended to for a Robokassa payment.
     */
    fun getRobokassaPaymentUrl(defaultValue: String = DEFAULT_ROBOKASSA_PAYMENT_URL) =
        configManager?.getString(robokassaPaymentUrlKey, defaultValue) ?: defaultValue
}
