/*
 * A single callback that reports an account deletion outcome through one Exception argument.
 */
package com.fensavik.api.results_listeners;

public interface DeleteAccountResultListener {
    void onDeleteAccountResult(Exception error);
}
