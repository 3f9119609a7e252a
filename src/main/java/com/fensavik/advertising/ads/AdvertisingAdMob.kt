/*
 * Holds at most one loaded ad of each kind and reports every load, show and close to the optional
 * AdvertisingListener under that kind's name. Every load goes through load, which refuses while
 * AdMob is disabled, starts the SDK if needed and waits for AdvertisingUtils.checkUMP before
 * building the request. The SDK's callbacks then store the ad in its field. A show takes the ad
 * out of its field first, so a second show without a new load reports not loaded. AdvertisingUtils
 * supplies the current activity and forwards its start, resume and pause here.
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
import com.fensavik.advertising.interfaces.AdvertisingListener.Companion.APP_OPEN
import com.fensavik.advertising.interfaces.AdvertisingListener.Companion.BANNER
import com.fensavik.advertising.interfaces.AdvertisingListener.Companion.INTERSTITIAL
import com.fensavik.advertising.interfaces.AdvertisingListener.Companion.REWARDED
import com.fensavik.advertising.interfaces.AdvertisingListener.Companion.REWARDED_INTERSTITIAL
import com.fensavik.utils.UtilsManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.AppOpenAd
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.RewardedAd
import com.google.android.gms.ads.RewardedInterstitialAd

/**
 * AdMob through the Google Mobile Ads SDK. Every load waits for checkUMP and uses the config's ad
 * unit id when none is given; full-screen ads show on the current activity, once each. The
 * app-open ad (its id from the config) is loaded on the activity's start and shown on a later one.
 */
class AdvertisingAdMob(
    private val context: Context,
    private val advertisingConfig: AdvertisingConfig,
    private val utilsManager: UtilsManager,
    private val advertisingUtils: AdvertisingUtils,
    private val listener: AdvertisingListener?
) : AdvertisingComponent, AdvertisingActivityEvent {

    /**
     * Kept after hiding, so showBannerAd can make it visible again; it is replaced only when a
     * newer banner loads.
     */
    private var bannerAdView: AdView? = null
    private var interstitialAd: InterstitialAd? = null
    private var rewardedAd: RewardedAd? = null
    private var rewardedInterstitialAd: RewardedInterstitialAd? = null
    private var appOpenAd: AppOpenAd? = null
    /**
     * Guards start, so the SDK is configured and initialised once per instance.
     */
    private var started = false

    init {
        // Registered at construction, so onStart can load or show the app-open ad from the first
        // activity start.
        advertisingUtils.addAdvertisingActivityEventListener(this)
        // Starts at once if the config already enables AdMob; otherwise each later load tries
        // again.
        start()
    }

    /** Starts AdMob once it is enabled: on a first launch the config arrives after the manager is built. */
    private fun start() {
        if (started || !isAdsEnabled()) return
        started = true
        // Set before initialize, so the SDK starts with this device's hashed id registered as a
        // test device.
        if (advertisingConfig.getTestDeviceIdsEnabled()) {
            MobileAds.setRequestConfiguration(RequestConfiguration.Builder()
                .setTestDeviceIds(listOf(utilsManager.getDeviceHashedId())).build())
        }
        MobileAds.initialize(context)
    }

    override fun isAdsEnabled() = advertisingConfig.getAdmobEnabled()

    // AdMob takes no user id.
    override fun setUserId(userId: String?) {}

    /**
     * Runs load after checkUMP; while AdMob is disabled the listener hears that the load failed.
     */
    private fun load(adType: String, load: (AdRequest) -> Unit) {
        // Checked on every call, so once the config turns AdMob off, no new loads happen, even
        // after the SDK has started.
        if (!isAdsEnabled()) {
            listener?.onAdFailed(adType, "AdMob is disabled")
            return
        }
        start()
        // The request is built and the load runs only when checkUMP calls back. If it never does,
        // nothing loads and the listener hears nothing.
        advertisingUtils.checkUMP { load(AdRequest.Builder().build()) }
    }

    private fun failed(adType: String, error: LoadAdError) = listener?.onAdFailed(adType, "${error.code} ${error.message}")

    private fun notLoaded(adType: String) {
        listener?.onAdFailed(adType, "not loaded")
    }

    /** Keeps the loaded ad and tells the listener. */
    private fun <T> loaded(adType: String, keep: (T) -> Unit) = object : AdLoadCallback<T>() {
        override fun onAdLoaded(ad: T) {
            // Overwrites any unshown ad of the same kind, so a new load replaces it.
            keep(ad)
            listener?.onAdLoaded(adType)
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            failed(adType, error)
        }
    }

    private fun shown(adType: String) = object : FullScreenContentCallback() {
        override fun onAdShowedFullScreenContent() {
            listener?.onAdShown(adType)
        }

        override fun onAdDismissedFullScreenContent() {
            listener?.onAdClosed(adType)
        }
    }

    /**
     * The AdView is built on the activity current at load time, not the one current when it is
     * shown.
     */
    override fun loadBannerAd(idAdUnit: String?) = load(BANNER) { request ->
        val adView = AdView(advertisingUtils.activity)
        // An explicit id wins. A null id falls back to the config, whose default is an empty
        // string.
        adView.adUnitId = idAdUnit ?: advertisingConfig.getAdmobBannerId()
        adView.setAdSize(AdSize.BANNER)
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                // A new banner takes the place of the one before.
                hideBannerAd()
                bannerAdView = adView
                listener?.onAdLoaded(BANNER)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                failed(BANNER, error)
            }
        }
        adView.loadAd(request)
    }

    /** The banner sits at the bottom of the current activity. */
    override fun showBannerAd() {
        val adView = bannerAdView ?: return notLoaded(BANNER)
        // Attached to the content view only once. hideBannerAd only sets GONE, so later shows just
        // make the same view visible again.
        if (adView.parent == null) {
            advertisingUtils.activity.addContentView(adView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        }
        adView.visibility = View.VISIBLE
        // Reported on every call, even when the view was already visible.
        listener?.onAdShown(BANNER)
    }

    override fun hideBannerAd() {
        // The view stays attached and stored, so isBannerAdLoaded stays true after hiding.
        bannerAdView?.visibility = View.GONE
    }

    override fun isBannerAdLoaded() = bannerAdView != null

    override fun loadInterstitialAd(idAdUnit: String?) = load(INTERSTITIAL) {
        // Loads with the injected context; the activity is needed only at show time.
        InterstitialAd.load(context, idAdUnit ?: advertisingConfig.getAdmobInterstitialId(), it, loaded(INTERSTITIAL) { ad -> interstitialAd = ad })
    }

    override fun showInterstitialAd() {
        val ad = interstitialAd ?: return notLoaded(INTERSTITIAL)
        // Cleared before show, so each loaded ad is shown at most once and isInterstitialAdLoaded
        // turns false at once.
        interstitialAd = null
        // Set before show, so the shown and dismissed callbacks of this display reach the
        // listener.
        ad.fullScreenContentCallback = shown(INTERSTITIAL)
        ad.show(advertisingUtils.activity)
    }

    override fun isInterstitialAdLoaded() = interstitialAd != null

    override fun loadRewardedAd(idAdUnit: String?) = load(REWARDED) {
        RewardedAd.load(context, idAdUnit ?: advertisingConfig.getAdmobRewardedId(), it, loaded(REWARDED) { ad -> rewardedAd = ad })
    }

    override fun showRewardedAd() {
        val ad = rewardedAd ?: return notLoaded(REWARDED)
        rewardedAd = null
        ad.fullScreenContentCallback = shown(REWARDED)
        // The SDK calls this lambda when the user earns the reward, reported as onAdRewarded,
        // apart from the close.
        ad.show(advertisingUtils.activity) { listener?.onAdRewarded(REWARDED) }
    }

    override fun isRewardedVideoLoaded() = rewardedAd != null

    override fun loadRewardedInterstitialAd(idAdUnit: String?) = load(REWARDED_INTERSTITIAL) {
        RewardedInterstitialAd.load(context, idAdUnit ?: advertisingConfig.getAdmobRewardedInterstitialId(), it,
            loaded(REWARDED_INTERSTITIAL) { ad -> rewardedInterstitialAd = ad })
    }

    override fun showRewardedInterstitialAd() {
        val ad = rewardedInterstitialAd ?: return notLoaded(REWARDED_INTERSTITIAL)
        rewardedInterstitialAd = null
        ad.fullScreenContentCallback = shown(REWARDED_INTERSTITIAL)
        ad.show(advertisingUtils.activity) { listener?.onAdRewarded(REWARDED_INTERSTITIAL) }
    }

    override fun isRewardedInterstitialAdLoaded() = rewardedInterstitialAd != null

    override fun isAppOpenAdLoaded() = appOpenAd != null

    /** Shows the app-open ad when one is loaded, else loads one when the config names its id. */
    override fun onStart() {
        // An app-open ad loaded on one start is shown on the next onStart that AdvertisingUtils
        // forwards, and is then cleared.
        val ad = appOpenAd
        if (ad != null) {
            appOpenAd = null
            ad.fullScreenContentCallback = shown(APP_OPEN)
            ad.show(advertisingUtils.activity)
        } else if (isAdsEnabled() && advertisingConfig.getAdmobAppOpenId().isNotEmpty()) {
            load(APP_OPEN) { AppOpenAd.load(context, advertisingConfig.getAdmobAppOpenId(), it, loaded(APP_OPEN) { loadedAd -> appOpenAd = loadedAd }) }
        }
    }

    override fun onResume() {
        // Passes the activity's resume and pause on to the banner view, as AdView expects.
        bannerAdView?.resume()
    }

    override fun onPause() {
        bannerAdView?.pause()
    }
}
