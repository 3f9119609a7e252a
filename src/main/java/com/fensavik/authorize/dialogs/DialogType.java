/*
 * Enumerates the five dialog kinds; getEntries hands back one shared EnumEntries list, created
 * from values() when the enum loads.
 */
package com.fensavik.authorize.dialogs;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DialogType {
    DIALOG_AUTHORIZE,
    DIALOG_MANAGED_AUTHORIZE,
    DIALOG_PROGRESS,
    DIALOG_INVITE,
    DIALOG_WARNING;

    private static final EnumEntries<DialogType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DialogType> getEntries() {
        return $ENTRIES;
    }
}
