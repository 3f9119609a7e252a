/*
 * A single callback that receives an InternalOrderPurchaseStatus and an Exception together in one
 * call.
 */
package com.fensavik.api.results_listeners;

import com.fensavik.api.internal.dto.InternalOrderPurchaseStatus;

public interface InternalOrderCheckPurchaseResultListener {
    void onInternalOrderCheckPurchaseResult(
        InternalOrderPurchaseStatus status, Exception error);
}
