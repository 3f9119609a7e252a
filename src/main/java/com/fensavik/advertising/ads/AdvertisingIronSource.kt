/*
 * Adapts the static IronSource API to AdvertisingComponent. This object is both the caller and the
 * listener the SDK reports to, and it turns the SDK's interstitial, rewarded-video and banner
 * callbacks into AdvertisingListener calls. Interstitial and rewarded readiness is asked of the
 * SDK itself, while the banner keeps its own layout and loaded flag. start sets the full-screen
 * listeners and initialises the SDK once, and every load calls it again inside checkUMP, so ads
 * start as soon as the config enables IronSource.
 */
package com.fensavik.advertising.ads

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fensavik.advertising.AdvertisingConfig
import com.fensavik.advertising.AdvertisingUtils
import com.fensavik.advertising.interfaces.AdvertisingActivityEvent
import com.fensavik.advertising.interfaces.AdvertisingComponent
import com.fensavik.advertising.interfaces.AdvertisingListener
import com.fensavik.advertising.interfaces.AdvertisingListener.Companion.BANNER
import com.fensavik.advertising.interfaces.AdvertisingListener.Companion.INTERSTITIAL
import com.fensavik.advertising.interfaces.AdvertisingListener.Companion.REWARDED
import com.fensavik.advertising.interfaces.AdvertisingListener.Companion.REWARDED_INTERSTITIAL
import com.fensavik.base.Storage
import com.ironsource.mediationsdk.BannerListener
import com.ironsource.mediationsdk.InterstitialListener
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.IronSourceError
import com.ironsource.mediationsdk.RewardedVideoManualListener

/**
 * IronSource through its mediation SDK, started with the config's app key once it is enabled.
 * Every load waits for checkUMP; the ad unit id is not used, as IronSource loads by app key.
 * IronSource has no rewarded interstitial or app-open ads: those are never loaded.
 */
class AdvertisingIronSource(
    private val context: Context,
    private val advertisingUtils: AdvertisingUtils,
    private val advertisingConfig: AdvertisingConfig,
    private val storage: Storage,
    private val listener: AdvertisingListener?
) : AdvertisingComponent, AdvertisingActivityEvent, BannerListener, InterstitialListener, RewardedVideoManualListener {

    /**
     * Replaced together with bannerLoaded on each banner load; showBannerAd needs both.
     */
    private var banner: IronSourceBannerLayout? = null
    private var bannerLoaded = false
    /**
     * Guards start, so listeners are set and init runs once per instance.
     */
    private var started = false

    init {
        advertisingUtils.addAdvertisingActivityEventListener(this)
        start()
    }

    /** Starts IronSource once it is enabled: on a first launch the config arrives after the manager is built. */
    private fun start() {
        if (started || !isAdsEnabled()) return
        started = true
        // Only the full-screen listeners are global; the banner listener is set on each layout in
        // loadBannerAd.
        IronSource.setInterstitialListener(this)
        IronSource.setRewardedVideoManualListener(this)
        IronSource.init(context, advertisingConfig.getIronSourceAppKey())
    }

    override fun isAdsEnabled() = advertisingConfig.getIronSourceEnabled()

    override fun setUserId(userId: String?) {
        // A null id makes no call to the SDK.
        userId?.let { IronSource.setUserId(it) }
    }

    private fun failed(adType: String, error: IronSourceError) = listener?.onAdFailed(adType, "${error.errorCode} ${error.errorMessage}")

    private fun notLoaded(adType: String) {
        listener?.onAdFailed(adType, "not loaded")
    }

    override fun loadBannerAd(idAdUnit: String?) = advertisingUtils.checkUMP {
        start()
        // A new banner takes the place of the one before.
        hideBannerAd()
        // Reset before the new load, so a show in between reports not loaded instead of showing a
        // layout that has not loaded yet.
        bannerLoaded = false
        // Created on the activity current when consent resolves; it is not attached until
        // showBannerAd.
        val layout = IronSource.createBanner(advertisingUtils.activity)
        layout.bannerListener = this
        banner = layout
        IronSource.loadBanner(layout)
    }

    override fun onBannerAdLoaded() {
        bannerLoaded = true
        listener?.onAdLoaded(BANNER)
    }

    override fun onBannerAdLoadFailed(error: IronSourceError) {
        failed(BANNER, error)
    }

    /** The banner sits at the bottom of the current activity. */
    override fun showBannerAd() {
        // takeIf turns a layout that is still loading into null, so only a loaded banner is shown.
        val layout = banner?.takeIf { bannerLoaded } ?: return notLoaded(BANNER)
        // Attached once; later shows only make it visible.
        if (layout.parent == null) {
            advertisingUtils.activity.addContentView(layout, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        }
        layout.visibility = View.VISIBLE
        listener?.onAdShown(BANNER)
    }

    override fun hideBannerAd() {
        banner?.visibility = View.GONE
    }

    override fun isBannerAdLoaded() = bannerLoaded

    /**
     * Consent comes first, then start, in case the config enabled IronSource after construction,
     * then the load. The result returns through onInterstitialAdReady or
     * onInterstitialAdLoadFailed.
     */
    override fun loadInterstitialAd(idAdUnit: String?) = advertisingUtils.checkUMP { start(); IronSource.loadInterstitial() }

    override fun showInterstitialAd() {
        // Readiness comes from the SDK; opening and closing are reported by its callbacks.
        if (isInterstitialAdLoaded()) IronSource.showInterstitial() else notLoaded(INTERSTITIAL)
    }

    override fun isInterstitialAdLoaded() = IronSource.isInterstitialReady()

    override fun onInterstitialAdReady() {
        listener?.onAdLoaded(INTERSTITIAL)
    }

    override fun onInterstitialAdLoadFailed(error: IronSourceError) {
        failed(INTERSTITIAL, error)
    }

    override fun onInterstitialAdOpened() {
        listener?.onAdShown(INTERSTITIAL)
    }

    override fun onInterstitialAdClosed() {
        listener?.onAdClosed(INTERSTITIAL)
    }

    override fun loadRewardedAd(idAdUnit: String?) = advertisingUtils.checkUMP { start(); IronSource.loadRewardedVideo() }

    override fun showRewardedAd() {
        if (isRewardedVideoLoaded()) IronSource.showRewardedVideo() else notLoaded(REWARDED)
    }

    override fun isRewardedVideoLoaded() = IronSource.isRewardedVideoAvailable()

    override fun onRewardedVideoAdReady() {
        listener?.onAdLoaded(REWARDED)
    }

    override fun onRewardedVideoAdLoadFailed(error: IronSourceError) {
        failed(REWARDED, error)
    }

    override fun onRewardedVideoAdOpened() {
        listener?.onAdShown(REWARDED)
    }

    /**
     * The game hears of the reward here, apart from onAdClosed.
     */
    override fun onRewardedVideoAdRewarded() {
        listener?.onAdRewarded(REWARDED)
    }

    override fun onRewardedVideoAdClosed() {
        listener?.onAdClosed(REWARDED)
    }

    override fun loadRewardedInterstitialAd(idAdUnit: String?) {
        // Reported as a failed load at once, with no consent check and no SDK call.
        listener?.onAdFailed(REWARDED_INTERSTITIAL, "IronSource has no rewarded interstitial ads")
    }

    override fun showRewardedInterstitialAd() {
        notLoaded(REWARDED_INTERSTITIAL)
    }

    override fun isRewardedInterstitialAdLoaded() = false

    override fun isAppOpenAdLoaded() = false

    /**
     * With no app-open ad to load or show, a start does nothing.
     */
    override fun onStart() {}

    override fun onResume() {
        // The SDK is told of each resume and pause of the current activity.
        IronSource.onResume(advertisingUtils.activity)
    }

    override fun onPause() {
        IronSource.onPause(advertisingUtils.activity)
    }
}
