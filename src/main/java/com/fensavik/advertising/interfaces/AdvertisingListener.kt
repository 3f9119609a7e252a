package com.fensavik.advertising.interfaces

/**
 * What the ad network answers, for the ad kind named by one of the constants below.
 */
interface AdvertisingListener {
    /**
     * Every callback names its ad kind with one of the constants below, so one listener serves all
     * ad kinds.
     */
    fun onAdLoaded(adType: String)
    fun onAdFailed(adType: String, error: String?)
    fun onAdShown(adType: String)
    fun onAdClosed(adType: String)
    fun onAdRewarded(adType: String)

    companion object {
        const val BANNER = "banner"
        const val INTERSTITIAL = "interstitial"
        const val REWARDED = "rewarded"
        const val REWARDED_INTERSTITIAL = "rewarded_interstitial"
        const val APP_OPEN = "app_open"
    }
}
