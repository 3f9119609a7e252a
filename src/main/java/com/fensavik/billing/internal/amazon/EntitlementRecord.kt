/*
 * Mutable row model for the entitlements table, with Long dates that default to zero.
 */
package com.fensavik.billing.internal.amazon

class EntitlementRecord {
    var receiptId: String = ""
    var userId: String = ""
    var sku: String = ""
    var purchaseDate: Long = 0L
    var cancelDate: Long = 0L

    companion object {
        const val DATE_NOT_SET: Long = -1L
    }
}
