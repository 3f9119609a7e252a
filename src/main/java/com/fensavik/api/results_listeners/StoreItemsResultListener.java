/*
 * A single callback that receives an Items value and an Exception together in one call.
 */
package com.fensavik.api.results_listeners;

import com.fensavik.api.internal.dto.Items;

public interface StoreItemsResultListener {
    void onStoreItemsResult(Items items, Exception error);
}
