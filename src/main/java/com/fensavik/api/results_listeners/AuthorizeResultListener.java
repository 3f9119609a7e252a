/*
 * A single callback that receives a Token and an Exception together in one call.
 */
package com.fensavik.api.results_listeners;

import com.fensavik.api.internal.dto.Token;

public interface AuthorizeResultListener {
    void onAuthorizeResult(Token token, Exception error);
}
