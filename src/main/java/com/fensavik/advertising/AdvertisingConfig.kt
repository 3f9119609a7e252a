package com.fensavik.advertising

import com.fensavik.base.config.ConfigManager

/**
 * The ad settings: which network is enabled, the AdMob ad unit ids, the IronSource app key and the
 * consent debug values. Each getter returns its default when configManager is null or the key is
 * absent.
 */
class AdvertisingConfig(var configManager: ConfigManager?) {

    companion object {
        /**
         * The values of admob_debug_geography that AdvertisingUtils maps to UMP's debug geography.
         */
        const val debugGeographyDisabled = "disabled"
        const val debugGeographyEea = "eea"
        const val debugGeographyNotEea = "not_eea"
    }

    /**
     * These are the remote config keys. Renaming one loses the value the server sends under it.
     */
    private val admobEnabled = "admob_enabled"
    private val ironSourceEnabled = "ironsource_enabled"
    private val ironSourceAppKey = "ironsource_app_key"
    private val admobBannerId = "admob_banner_id"
    private val admobInterstitialId = "admob_interstitial_id"
    private val admobRewardedId = "admob_rewarded_id"
    private val admobRewardedInterstitialId = "admob_rewarded_interstitial_id"
    private val admobAppOpenId = "admob_app_open_id"
    private val testDeviceIdsEnabled = "test_device_ids_enabled"
    private val admobDebugGeography = "admob_debug_geography"

    /**
     * Both networks default to off, so neither starts until the config enables it.
     */
    fun getAdmobEnabled(default: Boolean = false) =
        configManager?.getBool(admobEnabled, default) ?: default

    fun getIronSourceEnabled(default: Boolean = false) =
        configManager?.getBool(ironSourceEnabled, default) ?: default

    fun getIronSourceAppKey(default: String = "") =
        configManager?.getString(ironSourceAppKey, default) ?: default

    fun getAdmobBannerId(default: String = "") =
        configManager?.getString(admobBannerId, default) ?: default

    /**
     * These ids are used when a load is given a null ad unit id.
     */
    fun getAdmobInterstitialId(default: String = "") =
        configManager?.getString(admobInterstitialId, default) ?: default

    fun getAdmobRewardedId(default: String = "") =
        configManager?.getString(admobRewardedId, default) ?: default

    fun getAdmobRewardedInterstitialId(default: String = "") =
        configManager?.getString(admobRewardedInterstitialId, default) ?: default

    /**
     * Empty means no app-open ad is loaded.
     */
    fun getAdmobAppOpenId(default: String = "") =
        configManager?.getString(admobAppOpenId, default) ?: default

    /**
     * When true, AdMob registers this device's hashed id as a test device.
     */
    fun getTestDeviceIdsEnabled(default: Boolean = false) =
        configManager?.getBool(testDeviceIdsEnabled, default) ?: default

    /**
     * Expected to be one of the debugGeography values above; empty when unset.
     */
    fun getAdmobDebugGeography(default: String = "") =
        configManager?.getString(admobDebugGeography, default) ?: default
}
