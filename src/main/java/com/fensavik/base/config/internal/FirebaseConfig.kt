package com.fensavik.base.config.internal

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Values of Firebase Remote Config; an empty value counts as absent.
 */
class FirebaseConfig {

    /**
     * An unknown key comes back as an empty string, which is turned into null so the lookup
     * reaches the meta-data.
     */
    fun getValue(key: String): String? =
        FirebaseRemoteConfig.getInstance().getString(key).takeIf { it.isNotEmpty() }
}
