package com.fensavik.advertising.interfaces

/**
 * One ad network, as AdvertisingManager drives it: load, show, hide and is-loaded for each ad kind.
 * A load with a null ad unit id uses the one the config names.
 */
interface AdvertisingComponent {
    /**
     * Both networks read this from the config on every call, so it can change after the network is
     * built.
     */
    fun isAdsEnabled(): Boolean
    fun setUserId(userId: String?)

    /**
     * Loads answer through AdvertisingListener, not through a return value.
     */
    fun loadBannerAd(idAdUnit: String?)
    fun showBannerAd()
    fun hideBannerAd()
    fun isBannerAdLoaded(): Boolean

    fun loadInterstitialAd(idAdUnit: String?)
    fun showInterstitialAd()
    fun isInterstitialAdLoaded(): Boolean

    fun loadRewardedAd(idAdUnit: String?)
    fun showRewardedAd()
    fun isRewardedVideoLoaded(): Boolean

    fun loadRewardedInterstitialAd(idAdUnit: String?)
    fun showRewardedInterstitialAd()
    fun isRewardedInterstitialAdLoaded(): Boolean

    /**
     * App-open ads have no load or show here; a network handles them on the activity's start.
     */
    fun isAppOpenAdLoaded(): Boolean
}
