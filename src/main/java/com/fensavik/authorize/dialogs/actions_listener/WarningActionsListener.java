/*
 * Receives a warning's three possible responses: exit, cancel, or confirming a bind.
 */
package com.fensavik.authorize.dialogs.actions_listener;

public interface WarningActionsListener {
    void onExitClick();

    void onCancelClick();

    void onBindYesClick();
}
