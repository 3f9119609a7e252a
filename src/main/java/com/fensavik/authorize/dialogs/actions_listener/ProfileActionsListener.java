/*
 * Receives profile actions: authorizing with a bind flag, logout, account or character deletion,
 * sending logs, the support form, close, cancel and dismissal.
 */
package com.fensavik.authorize.dialogs.actions_listener;

public interface ProfileActionsListener {
    void onCloseClick();

    void onAuthorizeClick(boolean bind);

    void onLogoutClick();

    void onDeleteAccountClick();

    void onDeleteCharacterClick();

    void onSendLogs();

    void onShowSupportForm();

    void onCancelClick();

    void onDismissDialog();
}
