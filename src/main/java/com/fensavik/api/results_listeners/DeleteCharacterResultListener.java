/*
 * A single callback that reports a character deletion outcome through one Exception argument.
 */
package com.fensavik.api.results_listeners;

public interface DeleteCharacterResultListener {
    void onDeleteCharacterResult(Exception error);
}
