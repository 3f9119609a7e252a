package com.fensavik.base.config.internal

import android.content.Context
import android.content.pm.PackageManager

/**
 * Config values the game sets in its manifest as meta-data named "com.fensavik.sdk.<key>".
 */
class MetaMatcher(private val context: Context) {

    /**
     * Read once, on first use; if the lookup fails, every key reads as absent for this instance's
     * life.
     */
    private val metaData by lazy {
        runCatching {
            context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        }.getOrNull()
    }

    /**
     * For example, key "client_id" reads meta-data "com.fensavik.sdk.client_id".
     */
    fun getValue(key: String): Any? = metaData?.get(META_PREFIX + key)

    companion object {
        private const val META_PREFIX = "com.fensavik.sdk."
    }
}
