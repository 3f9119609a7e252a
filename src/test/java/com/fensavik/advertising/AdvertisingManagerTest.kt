/*
 * Exercises AdvertisingManager on a Robolectric activity, steering AdMob, IronSource and the
 * consent form through static fields on UserMessagingPlatform, MobileAds and IronSource that are
 * put back before each test. build serves a remote config through ApiTestBase, builds BaseManager,
 * waits for its config callback and builds the manager with a listener that appends each callback
 * to heard as text such as "loaded interstitial", so tests check the exact order of events.
 * Consent tests read the status left in UserMessagingPlatform to tell whether the form was shown.
 */
package com.fensavik.advertising

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.fensavik.advertising.interfaces.AdvertisingListener
import com.fensavik.api.ApiTestBase
import com.fensavik.base.BaseManager
import com.fensavik.base.config.ConfigResultListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation.ConsentStatus
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class AdvertisingManagerTest : ApiTestBase() {

    /**
     * JUnit makes a new test object for each test, so every test gets its own resumed activity and
     * an empty heard list.
     */
    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    private val heard = mutableListOf<String>()

    @Before
    fun resetStandIns() {
        // By default consent is not required, the form would answer OBTAINED without error, and
        // null answers let loads succeed.
        UserMessagingPlatform.consentStatus = ConsentStatus.NOT_REQUIRED
        UserMessagingPlatform.formAnswer = ConsentStatus.OBTAINED
        UserMessagingPlatform.formError = null
        MobileAds.answer = null
        IronSource.answer = null
    }

    /**
     * Builds BaseManager with [config] as its remote config, then AdvertisingManager on it, as the game does; unless
     * [configFirst], the manager is built before the config arrives, as on a first launch.
     */
    private fun build(config: String, configFirst: Boolean = true): AdvertisingManager {
        file("game_android_params", config)
        // Sets the meta-data on the installed package info, so a lookup of the application info
        // with meta-data sees the config name "game", which matches the "game_android_params" file
        // written above.
        shadowOf(controller.get().packageManager).getInternalMutablePackageInfo(controller.get().packageName)
            .applicationInfo!!.metaData = Bundle().apply { putString("com.fensavik.sdk.app_config_name", "game") }
        lateinit var base: BaseManager
        var ads: AdvertisingManager? = null
        // await returns the value handed to done, here the config callback's error, so the config
        // has arrived when it returns.
        await<Exception?> { done ->
            base = BaseManager.Builder(controller.get()).setApiManager(api)
                .setConfigResultListener(object : ConfigResultListener {
                    override fun netConfigResult(e: Exception?) = done(e)
                }).build()
            if (!configFirst) ads = advertising(base)
        }
        // Otherwise the manager is made only after await returns, once the config is in.
        return ads ?: advertising(base)
    }

    /**
     * Callbacks become strings, e.g. onAdFailed("interstitial", "not loaded") is kept as "failed
     * interstitial: not loaded".
     */
    private fun advertising(base: BaseManager) = AdvertisingManager.Builder(controller.get()).setBaseManager(base).setAdvertisingListener(object : AdvertisingListener {
        override fun onAdLoaded(adType: String) { heard += "loaded $adType" }
        override fun onAdFailed(adType: String, error: String?) { heard += "failed $adType: $error" }
        override fun onAdShown(adType: String) { heard += "shown $adType" }
        override fun onAdClosed(adType: String) { heard += "closed $adType" }
        override fun onAdRewarded(adType: String) { heard += "rewarded $adType" }
    }).build()

    /**
     * Only AdMob is enabled, and an app-open unit id is given.
     */
    private fun admob() = build("""{"admob_enabled":true,"admob_app_open_id":"open-1"}""")

    /** The banner is put last on the activity's content. */
    private val banner: View get() = controller.get().findViewById<ViewGroup>(android.R.id.content)!!.let { it.getChildAt(it.childCount - 1) }

    @Test
    fun currentNetworkIsIronSourceWhenEnabledElseAdMob() {
        // With both networks enabled IronSource is chosen.
        assertEquals("ironSource", build("""{"admob_enabled":true,"ironsource_enabled":true}""").getCurrentAdvertisingName())
        assertEquals("adMob", admob().getCurrentAdvertisingName())
    }

    @Test
    fun adMobLoadsAndShowsEveryKind() {
        val ads = admob()
        ads.loadInterstitialAd(null)
        ads.loadRewardedAd("unit-2")
        ads.loadRewardedInterstitialAd(null)
        ads.loadBannerAd(null)
        // Loads complete without any waiting, so all four report loaded right away.
        assertTrue(ads.isInterstitialAdLoaded() && ads.isRewardedVideoLoaded() && ads.isRewardedInterstitialAdLoaded() && ads.isBannerAdLoaded())
        ads.showInterstitialAd()
        ads.showRewardedAd()
        ads.showRewardedInterstitialAd()
        ads.showBannerAd()
        assertEquals(View.VISIBLE, banner.visibility)
        ads.hideBannerAd()
        assertEquals(View.GONE, banner.visibility)
        // Each full-screen show gives shown then closed, and rewarded kinds put rewarded between
        // them; the banner reports only shown, and hiding it reports nothing.
        assertEquals(listOf("loaded interstitial", "loaded rewarded", "loaded rewarded_interstitial", "loaded banner",
            "shown interstitial", "closed interstitial", "shown rewarded", "rewarded rewarded", "closed rewarded",
            "shown rewarded_interstitial", "rewarded rewarded_interstitial", "closed rewarded_interstitial", "shown banner"), heard)
        // A full-screen ad shows once.
        assertFalse(ads.isInterstitialAdLoaded() || ads.isRewardedVideoLoaded() || ads.isRewardedInterstitialAdLoaded())
    }

    @Test
    fun appOpenAdLoadsOnOneStartAndShowsOnTheNext() {
        val ads = admob()
        assertFalse(ads.isAppOpenAdLoaded())
        // Leaving and returning to the foreground: the first return loads the app-open ad, the
        // second shows it, after which none is loaded.
        controller.pause().stop().start().resume()
        assertTrue(ads.isAppOpenAdLoaded())
        controller.pause().stop().start().resume()
        assertEquals(listOf("loaded app_open", "shown app_open", "closed app_open"), heard)
        assertFalse(ads.isAppOpenAdLoaded())
    }

    @Test
    fun ironSourceLoadsAndShowsItsKinds() {
        val ads = build("""{"ironsource_enabled":true,"ironsource_app_key":"key"}""")
        ads.loadInterstitialAd(null)
        ads.loadRewardedAd(null)
        ads.loadBannerAd(null)
        assertTrue(ads.isInterstitialAdLoaded() && ads.isRewardedVideoLoaded() && ads.isBannerAdLoaded())
        ads.showInterstitialAd()
        ads.showRewardedAd()
        ads.showBannerAd()
        ads.hideBannerAd()
        assertEquals(View.GONE, banner.visibility)
        ads.loadRewardedInterstitialAd(null)
        // IronSource offers no rewarded interstitial and no app-open ad, and the interstitial was
        // used up by its show.
        assertFalse(ads.isRewardedInterstitialAdLoaded() || ads.isAppOpenAdLoaded() || ads.isInterstitialAdLoaded())
        assertEquals(listOf("loaded interstitial", "loaded rewarded", "loaded banner",
            "shown interstitial", "closed interstitial", "shown rewarded", "rewarded rewarded", "closed rewarded", "shown banner",
            "failed rewarded_interstitial: IronSource has no rewarded interstitial ads"), heard)
    }

    @Test
    fun ironSourceTurnedOnByAConfigThatArrivesAfterTheManagerStartsBeforeItsFirstLoad() {
        // Only IronSource is enabled here, so loads sent through AdMob would fail with "AdMob is
        // disabled"; the successes show the late config was applied.
        val ads = build("""{"ironsource_enabled":true,"ironsource_app_key":"key"}""", configFirst = false)
        ads.loadInterstitialAd(null)
        ads.loadRewardedAd(null)
        ads.showInterstitialAd()
        ads.showRewardedAd()
        assertEquals(listOf("loaded interstitial", "loaded rewarded", "shown interstitial", "closed interstitial",
            "shown rewarded", "rewarded rewarded", "closed rewarded"), heard)
    }

    @Test
    fun failedLoadsAreToldAndLeaveNothingToShow() {
        // Errors reach the listener as the code and its message, e.g. NO_FILL gives "3 No fill.".
        MobileAds.answer = AdRequest.ERROR_CODE_NO_FILL
        val ads = admob()
        ads.loadInterstitialAd(null)
        // Showing with nothing loaded reports "not loaded" rather than showing.
        ads.showInterstitialAd()
        MobileAds.answer = AdRequest.ERROR_CODE_INTERNAL_ERROR
        ads.loadBannerAd(null)
        assertFalse(ads.isInterstitialAdLoaded() || ads.isBannerAdLoaded())
        IronSource.answer = IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW
        build("""{"ironsource_enabled":true}""").loadRewardedAd(null)
        // With neither network enabled the manager falls back to AdMob, which reports itself
        // disabled.
        build("{}").loadRewardedAd(null)
        assertEquals(listOf("failed interstitial: 3 No fill.", "failed interstitial: not loaded", "failed banner: 0 Internal error.",
            "failed rewarded: 509 No ads to show", "failed rewarded: AdMob is disabled"), heard)
    }

    @Test
    fun userIdReachesEveryNetwork() {
        admob().setUserId("user-7")
        // The manager runs on AdMob, yet the id still reaches IronSource.
        assertEquals("user-7", IronSource.user)
    }

    @Test
    fun consentInformationIsReset() {
        UserMessagingPlatform.consentStatus = ConsentStatus.OBTAINED
        val ads = admob()
        ads.loadInterstitialAd(null)
        ads.resetConsentInformation()
        // The reset clears the stored status to UNKNOWN.
        assertEquals(ConsentStatus.UNKNOWN, UserMessagingPlatform.consentStatus)
        // consent obtained before the reset is asked again
        UserMessagingPlatform.consentStatus = ConsentStatus.REQUIRED
        ads.loadRewardedAd(null)
        // The form ran again and answered OBTAINED even though consent had been obtained before
        // the reset.
        assertEquals(ConsentStatus.OBTAINED, UserMessagingPlatform.consentStatus)
    }

    @Test
    fun requiredConsentIsAskedThroughTheFormBeforeAdsLoad() {
        UserMessagingPlatform.consentStatus = ConsentStatus.REQUIRED
        val ads = admob()
        ads.loadInterstitialAd(null)
        assertEquals(ConsentStatus.OBTAINED, UserMessagingPlatform.consentStatus)
        assertTrue(ads.isInterstitialAdLoaded())
        // Consent given through the form is asked again on the next load.
        UserMessagingPlatform.consentStatus = ConsentStatus.REQUIRED
        ads.loadRewardedAd(null)
        assertEquals(ConsentStatus.OBTAINED, UserMessagingPlatform.consentStatus)
    }

    @Test
    fun consentObtainedBeforeIsNotAskedAgain() {
        UserMessagingPlatform.consentStatus = ConsentStatus.OBTAINED
        val ads = admob()
        ads.loadInterstitialAd(null)
        UserMessagingPlatform.consentStatus = ConsentStatus.REQUIRED
        ads.loadRewardedAd(null)
        // REQUIRED is left as set, so no form was shown on the second load.
        assertEquals(ConsentStatus.REQUIRED, UserMessagingPlatform.consentStatus)
        assertTrue(ads.isInterstitialAdLoaded() && ads.isRewardedVideoLoaded())
    }

    @Test
    fun aFormThatFailsToLoadDoesNotHoldAdsBack() {
        UserMessagingPlatform.consentStatus = ConsentStatus.REQUIRED
        UserMessagingPlatform.formError = FormError(2, "timeout")
        val ads = admob()
        ads.loadInterstitialAd(null)
        // The failed form leaves consent REQUIRED, yet the interstitial still loads.
        assertEquals(ConsentStatus.REQUIRED, UserMessagingPlatform.consentStatus)
        assertTrue(ads.isInterstitialAdLoaded())
    }
}
