/*
 * A single callback that reports a token check outcome through one Exception argument.
 */
package com.fensavik.api.results_listeners;

public interface CheckTokenResultListener {
    void onCheckTokenResult(Exception error);
}
