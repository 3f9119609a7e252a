/*
 * A single callback that receives an Account and an Exception together in one call.
 */
package com.fensavik.api.results_listeners;

import com.fensavik.api.internal.dto.Account;

public interface AccountResultListener {
    void onAccountResult(Account account, Exception error);
}
