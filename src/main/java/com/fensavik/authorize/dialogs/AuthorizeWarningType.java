/*
 * Enumerates the kinds of authorization warning and exposes them as a read-only EnumEntries list,
 * built once from values() when the enum is initialized.
 */
package com.fensavik.authorize.dialogs;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AuthorizeWarningType {
    GUEST_AUTHORISE_WARNING,
    GUEST_LOGOUT_WARNING,
    ACCOUNT_HAS_BIND_WARNING,
    HAS_BIND_PROGRESS_WARNING,
    FACEBOOK_WARNING,
    TO_MANY_OPERATIONS_WARNING,
    USER_NOT_LOGGED_IN_WARNING,
    ACCOUNT_NO_PROGRESS_WARNING,
    ACCOUNT_DELETED_WARNING,
    ACCOUNT_BAN,
    ACCOUNT_EMAIL_BUSIED;

    /**
     * Held in a static field so that getEntries returns the same list on every call, in
     * declaration order.
     */
    private static final EnumEntries<AuthorizeWarningType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AuthorizeWarningType> getEntries() {
        return $ENTRIES;
    }
}
