/*
 * Pairs a product's price, kept as text, with its currency code.
 */
package com.fensavik.base.analytics.commerce

data class AnalyticsProduct(
    val priceValue: String,
    val currencyCode: String
) { }
