package com.fensavik.billing.internal.amazon

/**
 * The state a consumable record holds; UNKNOWN until the purchase is known.
 */
enum class AmazonPurchaseStatus {
    PAID,
    FULFILLED,
    UNAVAILABLE,
    /**
     * Order fixes ordinal and compareTo, so adding states after UNKNOWN keeps the existing
     * ordinals.
     */
    UNKNOWN
}
