/*
 * A single callback that receives a Transaction and an Exception together in one call.
 */
package com.fensavik.api.results_listeners;

import com.fensavik.api.internal.dto.Transaction;

public interface SubmitResultListener {
    void onSubmitResult(Transaction transaction, Exception error);
}
