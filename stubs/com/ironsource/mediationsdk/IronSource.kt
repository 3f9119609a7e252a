// Stand-in for the IronSource mediation SDK, whose ad service can't be reached here. Every ad load
// gets the answer the test or the example sets in IronSource.answer: filled (null) or the error
// code it fails with (no ads to show, generic error). A shown ad is opened, gives its reward when
// it has one, and is closed by the user at once; the user id is kept for the test to read. It does
// nothing else.
package com.ironsource.mediationsdk

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout

object IronSource {
    /** What every ad load answers: null fills it, else an IronSourceError.ERROR_CODE_*. */
    @JvmStatic var answer: Int? = null
    /** The user id the game set. */
    @JvmStatic var user: String? = null
        private set
    private var interstitialListener: InterstitialListener? = null
    private var rewardedVideoListener: RewardedVideoManualListener? = null
    private var interstitialReady = false
    private var rewardedVideoReady = false

    /** Starts a new session: nothing is loaded yet. */
    @JvmStatic fun init(context: Context, appKey: String) {
        interstitialReady = false
        rewardedVideoReady = false
    }

    @JvmStatic fun setUserId(userId: String) {
        user = userId
    }

    @JvmStatic fun onResume(activity: Activity) {}

    @JvmStatic fun onPause(activity: Activity) {}

    private fun error() = answer?.let { IronSourceError(it, if (it == IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW) "No ads to show" else "Error") }

    @JvmStatic fun setInterstitialListener(listener: InterstitialListener) {
        interstitialListener = listener
    }

    /**
     * The listener is answered before this returns, unlike IronSource, which loads over the
     * network and calls back later.
     */
    @JvmStatic fun loadInterstitial() {
        val error = error()
        interstitialReady = error == null
        error?.let { interstitialListener?.onInterstitialAdLoadFailed(it) } ?: interstitialListener?.onInterstitialAdReady()
    }

    @JvmStatic fun isInterstitialReady() = interstitialReady

    @JvmStatic fun showInterstitial() {
        // With no ad ready this does nothing and no listener is told, unlike IronSource, which
        // reports a show failure.
        if (!interstitialReady) return
        interstitialReady = false
        interstitialListener?.onInterstitialAdOpened()
        interstitialListener?.onInterstitialAdClosed()
    }

    @JvmStatic fun setRewardedVideoManualListener(listener: RewardedVideoManualListener) {
        rewardedVideoListener = listener
    }

    @JvmStatic fun loadRewardedVideo() {
        val error = error()
        rewardedVideoReady = error == null
        error?.let { rewardedVideoListener?.onRewardedVideoAdLoadFailed(it) } ?: rewardedVideoListener?.onRewardedVideoAdReady()
    }

    @JvmStatic fun isRewardedVideoAvailable() = rewardedVideoReady

    @JvmStatic fun showRewardedVideo() {
        if (!rewardedVideoReady) return
        rewardedVideoReady = false
        rewardedVideoListener?.onRewardedVideoAdOpened()
        rewardedVideoListener?.onRewardedVideoAdRewarded()
        rewardedVideoListener?.onRewardedVideoAdClosed()
    }

    @JvmStatic fun createBanner(activity: Activity) = IronSourceBannerLayout(activity)

    @JvmStatic fun loadBanner(banner: IronSourceBannerLayout) {
        error()?.let { banner.bannerListener?.onBannerAdLoadFailed(it) } ?: banner.bannerListener?.onBannerAdLoaded()
    }
}

class IronSourceError(val errorCode: Int, val errorMessage: String) {
    companion object {
        const val ERROR_CODE_NO_ADS_TO_SHOW = 509
        const val ERROR_CODE_GENERIC = 510
    }
}

/** A banner: the view the game puts on its screen. */
class IronSourceBannerLayout internal constructor(activity: Activity) : FrameLayout(activity) {
    var bannerListener: BannerListener? = null
}

interface BannerListener {
    fun onBannerAdLoaded()
    fun onBannerAdLoadFailed(error: IronSourceError)
}

interface InterstitialListener {
    fun onInterstitialAdReady()
    fun onInterstitialAdLoadFailed(error: IronSourceError)
    fun onInterstitialAdOpened()
    fun onInterstitialAdClosed()
}

interface RewardedVideoManualListener {
    fun onRewardedVideoAdReady()
    fun onRewardedVideoAdLoadFailed(error: IronSourceError)
    fun onRewardedVideoAdOpened()
    fun onRewardedVideoAdRewarded()
    fun onRewardedVideoAdClosed()
}
