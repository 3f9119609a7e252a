/*
 * A single callback that receives a StatusPurchase and an Exception together in one call.
 */
package com.fensavik.api.results_listeners;

import com.fensavik.api.internal.dto.StatusPurchase;

public interface CheckPurchaseResultListener {
    void onCheckPurchaseResult(StatusPurchase status, Exception error);
}
