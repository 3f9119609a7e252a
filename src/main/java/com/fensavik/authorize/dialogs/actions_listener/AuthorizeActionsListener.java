/*
 * Callbacks for the sign-in choices: entering as a guest, authorizing with a given platform type,
 * and cancelling.
 */
package com.fensavik.authorize.dialogs.actions_listener;

import com.fensavik.authorize.social_networks.utils.Platform101XPSNType;

public interface AuthorizeActionsListener {
    void onGuestClick();

    void onAuthorizeClick(Platform101XPSNType type);

    void onCancelClick();
}
