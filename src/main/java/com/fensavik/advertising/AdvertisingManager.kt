/*
 * Routes each advertising call to one AdvertisingComponent picked from a map keyed by network
 * name, and builds itself through a Dagger component. Every call re-runs the selection, so which
 * network serves a request can change between calls as isAdsEnabled changes. Status queries fall
 * back to false and load calls to null when no component is found, while setUserId reaches every
 * stored component. Consent reset is delegated to AdvertisingUtils.
 */
package com.fensavik.advertising

import android.app.Activity
import com.fensavik.advertising.ads.AdvertisingAdMob
import com.fensavik.advertising.di.components.DaggerAdvertisingComponents
import com.fensavik.advertising.di.module.AdvertisingModule
import com.fensavik.advertising.interfaces.AdvertisingComponent
import com.fensavik.advertising.interfaces.AdvertisingListener
import com.fensavik.base.BaseManager

/**
 * Only the "IronSource" and "AdMob" keys are ever selected; components under other keys are
 * reached only through setUserId.
 */
class AdvertisingManager(private val advertisingUtils: AdvertisingUtils, private val advertisingComponents: MutableMap<String, AdvertisingComponent>) {
    companion object {
        const val LOG_TAG = "101XP ADVERTISING"
    }


    // IronSource is preferred when it is enabled; otherwise AdMob is used.
    private fun getCurrentAdvertisingComponent(): AdvertisingComponent? {
        var advertisingComponent: AdvertisingComponent? = advertisingComponents["IronSource"]
        // If neither key is present the result is null, and every forwarding method below then
        // does nothing or returns false.
        if (advertisingComponent == null || !advertisingComponent.isAdsEnabled()) {
            advertisingComponent = advertisingComponents["AdMob"]
        }
        return advertisingComponent
    }

    fun getCurrentAdvertisingName(): String {
        return getCurrentAdvertisingComponent()?.let {
            // The name comes from the runtime type, not the map key: any component that is not
            // AdvertisingAdMob is reported as "ironSource", and "unknown" appears only when no
            // component is found.
            if (it is AdvertisingAdMob) {
                "adMob"
            } else {
                "ironSource"
            }
        } ?: "unknown"
    }

    fun hideBannerAd() {
        getCurrentAdvertisingComponent()?.hideBannerAd()
    }


    fun isAppOpenAdLoaded(): Boolean {
        // Returning from inside let exits the whole method, so false is reached only when there is
        // no current component.
        getCurrentAdvertisingComponent()?.let {
            return it.isAppOpenAdLoaded()
        }
        return false
    }

    fun isBannerAdLoaded(): Boolean {
        getCurrentAdvertisingComponent()?.let {
            return it.isBannerAdLoaded()
        }
        return false
    }

    fun isInterstitialAdLoaded(): Boolean {
        getCurrentAdvertisingComponent()?.let {
            return it.isInterstitialAdLoaded()
        }
        return false
    }

    fun isRewardedInterstitialAdLoaded(): Boolean {
        getCurrentAdvertisingComponent()?.let {
            return it.isRewardedInterstitialAdLoaded()
        }
        return false
    }

    fun isRewardedVideoLoaded(): Boolean {
        getCurrentAdvertisingComponent()?.let {
            return it.isRewardedVideoLoaded()
        }
        return false
    }


    /**
     * The result is null when no component is selected, otherwise whatever the component's load
     * method returns.
     */
    fun loadBannerAd(idAdUnit: String?) = getCurrentAdvertisingComponent()?.loadBannerAd(idAdUnit)

    fun loadInterstitialAd(idAdUnit: String?) = getCurrentAdvertisingComponent()?.loadInterstitialAd(idAdUnit)

    fun loadRewardedAd(idAdUnit: String?) = getCurrentAdvertisingComponent()?.loadRewardedAd(idAdUnit)

    fun loadRewardedInterstitialAd(idAdUnit: String?) = getCurrentAdvertisingComponent()?.loadRewardedInterstitialAd(idAdUnit)

    fun resetConsentInformation() {
        advertisingUtils.reset()
    }

    fun setUserId(userId: String?) {
        // The id goes to every stored component, enabled or not, so it is already set if routing
        // later switches networks.
        for (advertisingComponent in advertisingComponents.values) {
            advertisingComponent.setUserId(userId)
        }
    }

    fun showBannerAd() {
        getCurrentAdvertisingComponent()?.showBannerAd()
    }

    fun showInterstitialAd() {
        getCurrentAdvertisingComponent()?.showInterstitialAd()
    }

    fun showRewardedAd() {
        getCurrentAdvertisingComponent()?.showRewardedAd()
    }

    fun showRewardedInterstitialAd() {
        getCurrentAdvertisingComponent()?.showRewardedInterstitialAd()
    }



    class Builder(private val activity: Activity) {

        private var advertisingListener: AdvertisingListener? = null
        private var baseManager: BaseManager? = null

        fun setBaseManager(manager: BaseManager) = apply { this.baseManager = manager }
        fun setAdvertisingListener(listener: AdvertisingListener) = apply { this.advertisingListener = listener }

        /**
         * Each call builds a fresh Dagger graph; baseManager and advertisingListener are passed as
         * null if their setters were not called.
         */
        fun build(): AdvertisingManager {
            return DaggerAdvertisingComponents
                    .builder()
                    .advertisingModule(AdvertisingModule(activity, baseManager, advertisingListener))
                    .build().advertisingManager
        }
    }
}
