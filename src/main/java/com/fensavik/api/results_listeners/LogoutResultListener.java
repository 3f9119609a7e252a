/*
 * A single callback that reports a logout outcome through one Exception argument.
 */
package com.fensavik.api.results_listeners;

public interface LogoutResultListener {
    void onLogoutResult(Exception error);
}
