/*
 * Mutable row model for the consumable table, defaulting to empty strings and UNKNOWN.
 */
package com.fensavik.billing.internal.amazon

class ConsumableRecord {

    var receiptId: String = ""
    var userId: String = ""
    var status: AmazonPurchaseStatus = AmazonPurchaseStatus.UNKNOWN

}
