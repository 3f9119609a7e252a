/*
 * Tests BaseManager on a Robolectric activity against the backend that ApiTestBase provides. It
 * covers remote and manifest config, analytics events and their retry, the session number, the
 * install referrer, skin colours, crash reports and the Play services check. build stores the
 * config JSON as game_android_params, writes the config name game into the app's manifest
 * metadata, then builds a manager and blocks until its config listener fires. Answers are posted
 * to the main looper, so waits idle it: awaitEvent polls backend.events, and stopBackendWhile
 * makes calls inside its block fail and later ones reach a backend restarted on the same port.
 */
package com.fensavik.base

import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.fensavik.api.ApiTestBase
import com.fensavik.base.config.ConfigResultListener
import com.fensavik.base.analytics.utils.AnalyticsCallApiKeeper
import com.fensavik.base.analytics.utils.AnalyticsClickHouseEventParams
import com.fensavik.base.observers.ReferrerObserver
import com.fensavik.stubs.backend.StandInBackend
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.fensavik.utils.UtilsManager
import io.sentry.Sentry
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

class BaseManagerTest : ApiTestBase() {

    /**
     * Built once per test on first use; setup() takes the activity through create, start and
     * resume.
     */
    private val activity: AppCompatActivity by lazy {
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /** Builds BaseManager as the game does, with the config name the game's manifest carries, and waits for the config. */
    private fun build(config: String = "{}", meta: Bundle = Bundle()): Pair<BaseManager, Exception?> {
        file("game_android_params", config)
        // meta is copied first, so the config name written after it wins over any same key a test
        // passes in.
        shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName)
            .applicationInfo!!.metaData.apply { putAll(meta); putString("com.fensavik.sdk.app_config_name", "game") }
        // lateinit because the manager is assigned inside the await block and only read after
        // await returns.
        lateinit var manager: BaseManager
        val error = await<Exception?> { done ->
            manager = BaseManager.Builder(activity).setApiManager(api)
                .setConfigResultListener(object : ConfigResultListener {
                    // Ends the wait; a null exception means the config loaded, which
                    // remoteConfigIsApplied asserts.
                    override fun netConfigResult(e: Exception?) = done(e)
                }).build()
        }
        return manager to error
    }

    private fun events(type: String) = backend.events.filter { it["event_type"] == type }

    /**
     * Polls in 20 ms idles for up to 5 s; single() then fails the test if no event of that type
     * came or if more than one did.
     */
    private fun awaitEvent(type: String): Map<String, String> {
        val end = System.currentTimeMillis() + 5000
        while (events(type).isEmpty() && System.currentTimeMillis() < end) idle(20)
        return events(type).single()
    }

    /** Waits as the device does, running what the answers post to the main looper. */
    private fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        // Sleeps 5 ms between passes so background calls can post their answers; idle(500)
        // therefore gives at most about a hundred passes.
        while (System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(5) }
    }

    private fun stopBackendWhile(block: () -> Unit) {
        // The port is the text after the last colon, so a url ending in :8123 gives 8123;
        // restarting on it keeps the address the api already uses.
        val port = backend.url.substringAfterLast(':').toInt()
        backend.stop()
        block()
        // Assigned back to backend so later events and asserts read from the new instance, which
        // is built over the same folder.
        backend = StandInBackend(folder.root, port = port).start()
    }

    @Test
    fun remoteConfigIsApplied() {
        val (manager, error) = build("""{"app_skin_name":"dark","client_id":"77","license_agreement_enabled":false}""")
        assertEquals(null, error)
        // Each remote key lands in its getter, and license_agreement_enabled false turns the EULA
        // off.
        assertEquals("dark", manager.baseConfig.getAppSkinName())
        assertEquals("77", manager.configManager.clientId)
        assertFalse(manager.baseConfig.getEulaShowEnabled())
    }

    @Test
    fun trackedEventReachesTheBackend() {
        val (manager, _) = build("""{"analytics_project_id":"12"}""")
        // The override is expected on later events, so the level_up event carries server eu.
        manager.analyticsOverrideParameters(mapOf("server" to "eu"))
        manager.analyticsTrack("level_up", mapOf("level" to 3))
        val event = awaitEvent("level_up")
        // Values arrive as strings: project 12 as "12" and level 3 as "3".
        assertEquals("12", event["project_id"])
        assertEquals("3", event["level"])
        assertEquals("eu", event["server"])
    }

    @Test
    fun failedEventIsKeptAndSentAgain() {
        val (manager, _) = build()
        stopBackendWhile {
            manager.analyticsTrack("kept_event", null)
            // Gives the failed send time to come back and be kept before the backend returns.
            idle(500)
        }
        // Runs the kept call again now that the backend is up; awaitEvent then expects the event
        // exactly once.
        manager.executeKeptCallers()
        awaitEvent("kept_event")
    }

    @Test
    fun keptEventsOutliveAPauseWithTheirNumbers() {
        val (manager, _) = build()
        stopBackendWhile {
            manager.analyticsTrack("paused_event", mapOf("n" to 3, "x" to 2.5))
            idle(500)
            // Paused while the backend is still down, so the kept event must outlast the pause;
            // onResume is what sends it.
            manager.onPause()
        }
        manager.onResume()
        val event = awaitEvent("paused_event")
        // The int must come back as "3" rather than as a decimal, and the double as "2.5".
        assertEquals("3" to "2.5", event["n"] to event["x"])
    }

    @Test
    fun remoteConfigWinsOverManifestAndBadValuesFallBack() {
        val meta = Bundle().apply {
            putString("com.fensavik.sdk.app_skin_name", "light")
            putBoolean("com.fensavik.sdk.guest_enabled", false)
        }
        // Remote app_skin_name dark beats the manifest's light, guest_enabled false comes from the
        // manifest because the remote config has none, and the non-numeric "many" falls back to 4.
        val (manager, _) = build("""{"app_skin_name":"dark","google_max_auto_count":"many"}""", meta)
        assertEquals("dark", manager.baseConfig.getAppSkinName())
        assertFalse(manager.baseConfig.getGuestEnabled())
        assertEquals(4, manager.baseConfig.getGoogleMaxAutoCount())
    }

    @Test
    fun testInstallsTrackToTheDevProject() {
        // Saved before build so the manager sees a non-production install and tracks to
        // analytics_project_dev_id 99 instead of 12.
        Storage(activity).saveBoolean("install_from_production", false)
        val (manager, _) = build("""{"analytics_project_id":"12","analytics_project_dev_id":"99"}""")
        manager.analyticsTrack("dev_event", null)
        assertEquals("99", awaitEvent("dev_event")["project_id"])
    }

    @Test
    fun sessionNumberIsKept() {
        val (manager, _) = build()
        assertEquals(BaseManager.FIRST_SESSION_NUMBER, manager.getSessionNumber())
        manager.saveSessionNumber(4)
        // A second manager on the same activity reads the saved 4 back, so the number is stored
        // rather than held by the first manager.
        assertEquals(4, build().first.getSessionNumber())
    }

    /** The store's install referrer service, answering with [answer]. */
    private fun referrerService(answer: () -> Bundle) {
        val store = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        // Registers the store package, its referrer service and the bind intent filter so a bind
        // for that action resolves to store.
        shadowOf(activity.packageManager).apply {
            installPackage(PackageInfo().apply { packageName = store.packageName; @Suppress("DEPRECATION") versionCode = 80837300 })
            addServiceIfNotPresent(store)
            addIntentFilterForService(store, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        }
        // Binding to store returns this stub, whose c override returns answer() or lets whatever
        // answer throws escape.
        shadowOf(activity.application).setComponentNameAndServiceForBindService(store, object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle) = answer()
        })
    }

    @Test
    fun referrerSourceIsStoredAndObserversTold() {
        // The utm_source value test is expected under referrer_key.
        referrerService { Bundle().apply { putString("install_referrer", "utm_source=test&utm_medium=organic") } }
        // Built without waiting, so the store's answer comes only when the test idles the main looper.
        val firstLaunch = await<Boolean> { done ->
            BaseManager.Builder(activity).build().addReferrerObserver(object : ReferrerObserver {
                // The observer's firstLaunch flag is what ends the await.
                override fun updateProjectId(firstLaunch: Boolean) = done(firstLaunch)
            })
        }
        assertTrue(firstLaunch)
        val storage = Storage(activity)
        assertEquals("test", storage.loadString("referrer_key"))
        // The default true makes the assertion fail when the key is missing, not only when it
        // holds true.
        assertFalse(storage.loadBoolean("install_from_production", true))
    }

    @Test
    fun aReferrerReadThatFailsStillClosesTheConnection() {
        referrerService { throw RemoteException("the store service died") }
        BaseManager.Builder(activity).build()
        val end = System.currentTimeMillis() + 5000
        // Polls for up to 5 s until the application records an unbind; exactly one shows the
        // connection was closed although the read threw.
        while (shadowOf(activity.application).unboundServiceConnections.isEmpty() && System.currentTimeMillis() < end) idle(20)
        assertEquals(1, shadowOf(activity.application).unboundServiceConnections.size)
    }

    @Test
    fun anEventEqualToOneSentBeforeIsSentAgain() {
        // The keeper is built directly with the test api and a fresh Storage, without going
        // through BaseManager.
        val keeper = AnalyticsCallApiKeeper(api, Storage(activity))
        val params = AnalyticsClickHouseEventParams("level_up", "7", mutableMapOf("level" to 3))
        keeper.addCallApiToPool(params)
        val end = System.currentTimeMillis() + 5000
        // Waits for the log line that marks the first call finished, so the copy is added only
        // after the original is done.
        while (ShadowLog.getLogs().none { it.msg.startsWith("AnalyticsCallApiKeeper call completed") } && System.currentTimeMillis() < end) idle(20)
        keeper.addCallApiToPool(params.copy())
        // end is shared with the first wait, so this loop gets until 5 s past it.
        while (events("level_up").size < 2 && System.currentTimeMillis() < end + 5000) idle(20)
        // Two events show that a copy equal to a sent params object is sent again rather than
        // dropped.
        assertEquals(2, events("level_up").size)
    }

    @Test
    fun skinColoursAreLoaded() {
        // Colours for skin dark are read from ui/dark/uirate_android/colors.json.
        file("ui/dark/uirate_android/colors.json", """{"background":"#101010"}""")
        val (manager, _) = build("""{"app_skin_name":"dark"}""")
        val start = System.currentTimeMillis()
        manager.loadSkin()
        // Idles without sleeping until the colours load or 5 s pass.
        while (manager.skinManager.skinColors.isEmpty() && System.currentTimeMillis() - start < 5000) ShadowLooper.idleMainLooper()
        assertEquals(mapOf("background" to "#101010"), manager.skinManager.skinColors)
    }

    @Test
    fun crashReportsAndLogsAreWritten() {
        val (manager, _) = build()
        manager.sendExceptionReport(IllegalStateException("broken"))
        manager.sendLog("GAME", "level 3 loaded")
        // The report is expected at ERROR with the exception attached, and sendLog under the given
        // tag and message.
        assertTrue(ShadowLog.getLogs().any { it.throwable?.message == "broken" && it.type == Log.ERROR })
        assertTrue(ShadowLog.getLogs().any { it.tag == "GAME" && it.msg == "level 3 loaded" })
    }

    @Test
    fun keptConfigReachesSentryAdjustAndCrashReportsOnTheNextLaunch() {
        // Config from this build is kept, but Sentry stays off on this launch; the next build with
        // empty config is where it applies.
        build("""{"sentry_dsn":"http://key@localhost:1/1","adjust_app_token":"abcdefghijkl","adjust_log_level":"VERBOSE"}""")
        assertFalse(Sentry.isEnabled())
        ShadowLog.clear()
        val (manager, _) = build()
        try {
            assertTrue(Sentry.isEnabled())
            // Sentry's user id is expected to be the device id from UtilsManager.
            Sentry.configureScope { assertEquals(UtilsManager(activity).getDeviceId(), it.user?.id) }
            assertTrue(ShadowLog.getLogs().any { it.tag == "Adjust" })
            manager.sendExceptionReport(IllegalStateException("reported"))
            assertTrue(ShadowLog.getLogs().any { it.throwable?.message == "reported" })
        } finally {
            // Closing Sentry keeps it from staying enabled into other tests.
            Sentry.close()
        }
        // Keeps crashlytics_enabled false for the next build, whose report must not be logged.
        build("""{"crashlytics_enabled":false}""")
        build().first.sendExceptionReport(IllegalStateException("not reported"))
        assertFalse(ShadowLog.getLogs().any { it.throwable?.message == "not reported" })
    }

    @Test
    fun googlePlayServicesAreAskedThroughTheMergedManifest() {
        val (manager, _) = build()
        shadowOf(activity.packageManager).apply {
            installPackage(PackageInfo().apply { packageName = "com.android.vending" })
            installPackage(PackageInfo().apply { packageName = "com.google.android.gms" })
        }
        // Installing the store and Play services packages alone still leaves the check false.
        assertFalse(manager.isGooglePlayServicesAvailable(activity))
    }
}
