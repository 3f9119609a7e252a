/*
 * Lists the four grant kinds, each paired with the lowercase string read back through
 * getGrantType. getEntries exposes Kotlin's immutable list of all constants, built once from
 * values().
 */
package com.fensavik.api.internal;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ApiGrantType {

    DEVICE("device"),
    SOCIAL("social"),
    PASSWORD("password"),
    FLASH_TOKEN("flash_token");

    private static final EnumEntries<ApiGrantType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String grantType;

    ApiGrantType(String grantType) {
        this.grantType = grantType;
    }

    public static EnumEntries<ApiGrantType> getEntries() {
        return $ENTRIES;
    }

    public final String getGrantType() {
        return grantType;
    }
}
