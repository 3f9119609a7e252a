/*
 * A single callback that reports a user log send outcome through one Exception argument.
 */
package com.fensavik.api.results_listeners;

public interface SendUserLogResultListener {
    void onSendUserLogResult(Exception error);
}
