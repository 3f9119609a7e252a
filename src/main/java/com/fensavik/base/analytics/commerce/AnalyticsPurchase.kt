/*
 * Groups a purchase's identifiers with its signature and raw JSON text.
 */
package com.fensavik.base.analytics.commerce

data class AnalyticsPurchase(
    val orderId: String,
    val transactionId: Int,
    val productId: String,
    val signature: String,
    val originalJson: String,
) { }
