/*
 * Two-valued choice between deleting an account or a character, with a cached EnumEntries list in
 * declaration order.
 */
package com.fensavik.authorize.dialogs;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DeleteType {
    ACCOUNT,
    CHARACTER;

    private static final EnumEntries<DeleteType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DeleteType> getEntries() {
        return $ENTRIES;
    }
}
