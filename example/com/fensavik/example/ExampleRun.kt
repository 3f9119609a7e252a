/*
 * Starts StandInBackend over the example/server folder, points the API host property at its URL
 * and puts the config name into the app's manifest meta-data, all before GameActivity is built. It
 * then pumps the main looper until the backend holds the level-up event and the game has printed
 * its skin colours and its logout, or twenty seconds pass. On each pass it answers any open
 * Robokassa page with the return URL. The checks then read the game's printed lines, and the
 * finally block removes the property and stops the backend.
 */
package com.fensavik.example

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.fensavik.billing.internal.robokassa.RobokassaBillingFragment
import com.fensavik.billing.internal.robokassa.RobokassaBillingViewModel
import com.fensavik.stubs.backend.StandInBackend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Runs the example game under Robolectric against the stand-in backend, which serves the config
 * and skin files of example/server: `mvn -B test -Dtest=ExampleRun`. It plays the player on the
 * payment page: it prints the page the game opened and goes back to the game without paying.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleRun {

    @Test
    fun run() {
        val backend = StandInBackend(File("example/server")).start()
        // Cleared in the finally block, so no later test sees this host.
        System.setProperty("com.fensavik.api.host", backend.url)
        // What the game's manifest carries: the name of its remote config file.
        val app = RuntimeEnvironment.getApplication()
        // The shadow's mutable package info takes meta-data that a real manifest would carry. It
        // is set before buildActivity, so the value is already there when setup() runs onCreate.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData
            .putString("com.fensavik.sdk.app_config_name", "example")
        try {
            // setup() drives the activity through create, start and resume, so the managers exist
            // before the loop begins.
            val game = Robolectric.buildActivity(GameActivity::class.java).setup().get()
            val end = System.currentTimeMillis() + 20_000
            // The loop goes on while any of the three awaited results is missing and the deadline
            // has not passed. The checks after it then name whichever result never came.
            while (System.currentTimeMillis() < end &&
                (backend.events.none { it["event_type"] == "example_level_up" } || game.printed.none { it.startsWith("skin colours") } ||
                    game.printed.none { it.startsWith("logged out") })
            ) {
                // Runs the work queued on the main looper, such as listener callbacks, then sleeps
                // briefly so background calls can progress.
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
                // When no Robokassa fragment is present on this pass, continue moves on to the
                // next pass.
                val page = game.supportFragmentManager.fragments.filterIsInstance<RobokassaBillingFragment>().firstOrNull()
                    ?.let { ViewModelProvider(it)[RobokassaBillingViewModel::class.java].webView } ?: continue
                println("example: the payment page opened: ${shadowOf(page).lastLoadedUrl}")
                // Hands the page's WebView client the return URL with a path appended, as if the
                // page had navigated there, so the order ends without payment.
                @Suppress("DEPRECATION")
                page.webViewClient.shouldOverrideUrlLoading(page, RobokassaBillingViewModel.REDIRECT_URL + "checkout")
            }
            backend.events.forEach { println("example: the stand-in received the event $it") }
            check(game.printed.any { it.endsWith("skin: dark") }) { "the config was not read" }
            check(backend.events.any { it["event_type"] == "example_level_up" }) { "no event arrived" }
            check(game.printed.any { it == "ad closed: interstitial" }) { "no interstitial was shown" }
            check(game.printed.any { it.startsWith("signed in: guest true, account Account(") }) { "no guest account" }
            backend.internalOrders.forEach { println("example: the stand-in recorded the order ${it.fields}, paid ${it.paid}") }
            check(game.printed.any { it == "robokassa order: PENDING (pending)" }) { "no unpaid order status came back" }
            check(game.printed.any { it == "logged out: logged in false, account null" }) { "not logged out" }
        } finally {
            System.clearProperty("com.fensavik.api.host")
            backend.stop()
        }
    }
}
