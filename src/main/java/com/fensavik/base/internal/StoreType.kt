package com.fensavik.base.internal

/**
 * The store the game was installed from.
 */
enum class StoreType {
    GOOGLE_PLAY,
    HUAWEI,
    SAMSUNG,
    AMAZON
}
