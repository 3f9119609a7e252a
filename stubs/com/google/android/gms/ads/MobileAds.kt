// Stand-in for the Google Mobile Ads SDK (AdMob), whose ad service can't be reached here. Every ad
// request gets the answer the test or the example sets in MobileAds.answer: filled (null) or the
// error code it fails with (no fill, internal error). A shown full-screen ad is shown, gives its
// reward when it has one, and is closed by the user at once. It does nothing else.
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout

object MobileAds {
    /** What every ad request answers: null fills it, else an AdRequest.ERROR_CODE_*. */
    @JvmStatic var answer: Int? = null

    @JvmStatic fun initialize(context: Context) {}

    @JvmStatic fun setRequestConfiguration(configuration: RequestConfiguration) {}

    internal fun error() = answer?.let { LoadAdError(it, if (it == AdRequest.ERROR_CODE_NO_FILL) "No fill." else "Internal error.") }

    /**
     * The callback runs before load returns; the real SDK calls it later, on the main thread.
     */
    internal fun <T> respond(ad: T, callback: AdLoadCallback<T>) = error()?.let { callback.onAdFailedToLoad(it) } ?: callback.onAdLoaded(ad)
}

class RequestConfiguration private constructor() {
    class Builder {
        fun setTestDeviceIds(ids: List<String>) = this
        fun build() = RequestConfiguration()
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }

    companion object {
        const val ERROR_CODE_INTERNAL_ERROR = 0
        const val ERROR_CODE_NO_FILL = 3
    }
}

class LoadAdError(val code: Int, val message: String)

abstract class AdLoadCallback<T> {
    open fun onAdLoaded(ad: T) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

class AdSize private constructor(val width: Int, val height: Int) {
    companion object {
        @JvmField val BANNER = AdSize(320, 50)
    }
}

/** A banner: the view the game puts on its screen. */
class AdView(context: Context) : FrameLayout(context) {
    var adUnitId = ""
    var adListener: AdListener? = null

    fun setAdSize(size: AdSize) {}

    fun loadAd(request: AdRequest) {
        // The listener likewise runs before loadAd returns.
        MobileAds.error()?.let { adListener?.onAdFailedToLoad(it) } ?: adListener?.onAdLoaded()
    }

    fun pause() {}

    fun resume() {}
}

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
}

class RewardItem(val amount: Int, val type: String)

fun interface OnUserEarnedRewardListener { fun onUserEarnedReward(reward: RewardItem) }

abstract class FullScreenAd internal constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    internal fun present(reward: OnUserEarnedRewardListener?) {
        fullScreenContentCallback?.onAdShowedFullScreenContent()
        // The reward is always 1 of "reward"; the real one comes from the ad unit's settings.
        reward?.onUserEarnedReward(RewardItem(1, "reward"))
        fullScreenContentCallback?.onAdDismissedFullScreenContent()
    }
}

class InterstitialAd private constructor() : FullScreenAd() {
    fun show(activity: Activity) = present(null)

    companion object {
        @JvmStatic fun load(context: Context, adUnitId: String, request: AdRequest, callback: AdLoadCallback<InterstitialAd>) =
            MobileAds.respond(InterstitialAd(), callback)
    }
}

class RewardedAd private constructor() : FullScreenAd() {
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) = present(listener)

    companion object {
        @JvmStatic fun load(context: Context, adUnitId: String, request: AdRequest, callback: AdLoadCallback<RewardedAd>) =
            MobileAds.respond(RewardedAd(), callback)
    }
}

class RewardedInterstitialAd private constructor() : FullScreenAd() {
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) = present(listener)

    companion object {
        @JvmStatic fun load(context: Context, adUnitId: String, request: AdRequest, callback: AdLoadCallback<RewardedInterstitialAd>) =
            MobileAds.respond(RewardedInterstitialAd(), callback)
    }
}

class AppOpenAd private constructor() : FullScreenAd() {
    fun show(activity: Activity) = present(null)

    companion object {
        @JvmStatic fun load(context: Context, adUnitId: String, request: AdRequest, callback: AdLoadCallback<AppOpenAd>) =
            MobileAds.respond(AppOpenAd(), callback)
    }
}
