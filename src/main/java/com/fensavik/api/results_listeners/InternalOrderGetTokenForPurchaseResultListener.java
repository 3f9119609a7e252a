/*
 * A single callback that receives an InternalOrder and an Exception together in one call.
 */
package com.fensavik.api.results_listeners;

import com.fensavik.api.internal.dto.InternalOrder;

public interface InternalOrderGetTokenForPurchaseResultListener {
    void onInternalOrderGetTokenForPurchaseResult(
        InternalOrder order, Exception error);
}
