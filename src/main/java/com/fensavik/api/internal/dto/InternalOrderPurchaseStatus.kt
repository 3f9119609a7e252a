/*
 * Holds a single non-null status string for an order purchase.
 */
package com.fensavik.api.internal.dto

internal data class InternalOrderPurchaseStatus(val status: String)
