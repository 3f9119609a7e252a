/*
 * Tests BillingManager as DaggerBillingComponent builds it, and the purchaseRobokassa flow: an
 * internal order is made on the backend, its payment page loads in a web view inside
 * RobokassaBillingFragment, and a redirect URL ends it with one result. setUp signs a guest in,
 * hands the token to an AuthorizeManager and builds a BillingModule whose listener appends each
 * status and message to results. Tests steer the page by calling the web view client's
 * shouldOverrideUrlLoading themselves, then wait for the result and check that the fragment is
 * gone.
 */
package com.fensavik.billing

import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import com.fensavik.api.ApiManager
import com.fensavik.api.internal.dto.Token
import com.fensavik.api.results_listeners.AuthorizeResultListener
import com.fensavik.authorize.AuthorizeManager
import com.fensavik.base.internal.StoreType
import com.fensavik.billing.di.component.DaggerBillingComponent
import com.fensavik.billing.di.module.BillingModule
import com.fensavik.billing.internal.BillingConfig
import com.fensavik.billing.internal.InternalOrderStatus
import com.fensavik.billing.internal.amazon.AmazonBillingManager
import com.fensavik.billing.internal.google.GoogleBillingManager
import com.fensavik.billing.internal.huawei.HuaweiBillingManager
import com.fensavik.billing.internal.robokassa.RobokassaBillingFragment
import com.fensavik.billing.internal.robokassa.RobokassaBillingViewModel
import com.fensavik.billing.internal.robokassa.RobokassaBillingViewModel.Companion.REDIRECT_URL
import com.fensavik.billing.internal.samsung.SamsungBillingManager
import com.fensavik.billing.listeners.BillingResultListener
import com.fensavik.stubs.backend.StandInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * BillingManager built through its component over the game's activity, with a guest signed in on
 * the stand-in backend, which records the internal orders (unpaid until a test marks one paid).
 */
@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {
    @get:Rule val compose = createAndroidComposeRule<AppCompatActivity>()
    @get:Rule val folder = TemporaryFolder()
    private lateinit var backend: StandInBackend
    private lateinit var module: BillingModule
    /**
     * result() expects exactly one entry here.
     */
    private val results = mutableListOf<Pair<InternalOrderStatus, String>>()

    @Before
    fun setUp() {
        backend = StandInBackend(folder.root).start()
        System.setProperty("com.fensavik.api.host", backend.url)
        val api = ApiManager.Builder().build().apply { setDeviceId("device-1") }
        var token: Token? = null
        api.guestSignIn(AuthorizeResultListener { t, _ -> token = t })
        // The sign-in answer arrives on the main looper, so waitFor idles until the token is set.
        waitFor { token != null }
        val authorizeManager = AuthorizeManager.Builder(compose.activity).setApiManager(api).build()
        // Loaded as a guest token so purchases run with a signed-in account.
        authorizeManager.tokenManager.deserializeInCurrentTokenApi(token!!, isGuest = true)
        val listener = object : BillingResultListener {
            override fun onInternalOrderResult(status: InternalOrderStatus, message: String) {
                results += status to message
            }
        }
        module = BillingModule(compose.activity, api, null, authorizeManager, listener, StoreType.GOOGLE_PLAY)
    }

    @After
    fun tearDown() {
        System.clearProperty("com.fensavik.api.host")
        backend.stop()
    }

    /**
     * Builds a new component on each call, so it picks up module as it is at that moment; the
     * no-account test relies on this when it replaces module.
     */
    private fun billingManager() = DaggerBillingComponent.builder().billingModule(module).build().billingManager

    /** Idles the main looper, where Retrofit answers and the dialog composes, until [condition] holds. */
    private fun waitFor(condition: () -> Boolean) {
        // Each round idles Compose and the main looper before checking; after 30 s check throws
        // "timed out", and it sleeps 5 ms only while the condition is false.
        val end = System.currentTimeMillis() + 30_000
        do {
            compose.waitForIdle()
            ShadowLooper.idleMainLooper()
            check(System.currentTimeMillis() < end) { "timed out" }
        } while (!condition().also { if (!it) Thread.sleep(5) })
    }

    /**
     * null when no payment fragment is attached, which tests use to see that the screen closed.
     */
    private fun fragment() =
        compose.activity.supportFragmentManager.fragments.filterIsInstance<RobokassaBillingFragment>().singleOrNull()

    /** The payment screen's web view, once it is composed. */
    private fun webView(): WebView {
        // ViewModelProvider on the fragment returns the fragment's own view model, so its webView
        // is the one on screen; this waits until it is set.
        waitFor { fragment()?.let { ViewModelProvider(it)[RobokassaBillingViewModel::class.java].webView } != null }
        return ViewModelProvider(fragment()!!)[RobokassaBillingViewModel::class.java].webView!!
    }

    /**
     * Calls the client directly, as if the page had navigated to url.
     */
    @Suppress("DEPRECATION")
    private fun WebView.follow(url: String) = webViewClient.shouldOverrideUrlLoading(this, url)

    private fun result(): Pair<InternalOrderStatus, String> {
        waitFor { results.isNotEmpty() }
        return results.single()
    }

    @Test
    fun componentBuildsBillingManagerWithAllItsParts() {
        val component = DaggerBillingComponent.builder().billingModule(module).build()
        val first = component.billingManager
        val second = component.billingManager
        // Each store key maps to its manager class.
        assertEquals(mapOf("google" to GoogleBillingManager::class, "huawei" to HuaweiBillingManager::class,
            "samsung" to SamsungBillingManager::class, "amazon" to AmazonBillingManager::class),
            first.billingFunctions.mapValues { it.value::class })
        // Two reads of billingManager share the Robokassa and Google managers but get separate
        // webStoreManager instances.
        assertSame(first.robokassaBillingManager, second.robokassaBillingManager)
        assertSame(first.billingFunctions["google"], second.billingFunctions["google"])
        assertNotSame(first.webStoreManager, second.webStoreManager)
    }

    private fun purchase(paid: Boolean): Pair<InternalOrderStatus, String> {
        billingManager().purchaseRobokassa("gems", 50, "Gems", "50 gems", "s1")
        val view = webView()
        val order = backend.internalOrders.single()
        // The arguments map to order fields: "gems" as productId, 50 as gameId "50", "s1" as
        // serverId, with source robokassa.
        assertEquals(listOf("gems", "50", "s1", "robokassa"), listOf("productId", "gameId", "serverId", "source").map { order.fields[it] })
        // The page loaded is the default payment URL followed by the order's payment token.
        assertEquals(BillingConfig.DEFAULT_ROBOKASSA_PAYMENT_URL + order.paymentToken, shadowOf(view).lastLoadedUrl)
        // Set before the success redirect so the order check after it sees this state.
        order.paid = paid
        view.follow(REDIRECT_URL + "checkout-payment-success")
        // Expects one result and the fragment removed afterwards.
        return result().also { assertNull(fragment()) }
    }

    @Test
    fun robokassaPurchasePaidReportsSuccess() {
        // A paid order gives SUCCESS with "success", and an unpaid one gives PENDING with
        // "pending".
        assertEquals(InternalOrderStatus.SUCCESS to "success", purchase(paid = true))
    }

    @Test
    fun robokassaPurchaseUnpaidReportsPending() {
        assertEquals(InternalOrderStatus.PENDING to "pending", purchase(paid = false))
    }

    @Test
    fun purchaseWithoutASignedInAccountReportsErrorAndMakesNoOrder() {
        // A fresh ApiManager and no AuthorizeManager, keeping the same listener so results still
        // fill.
        module = BillingModule(compose.activity, ApiManager.Builder().build(), null, null, module.getBillingResultListener(), StoreType.GOOGLE_PLAY)
        billingManager().purchaseRobokassa("gems", 50, "Gems", "50 gems", "s1")
        assertEquals(InternalOrderStatus.ERROR, result().first)
        assertEquals(emptyList<Any>(), backend.internalOrders)
    }

    @Test
    fun failRedirectReportsErrorEvenForAPaidOrder() {
        billingManager().purchaseRobokassa("gems", 50, "Gems", "50 gems", "s1")
        val view = webView()
        backend.internalOrders.single().paid = true
        // The fail redirect gives ERROR whatever the order's paid flag.
        view.follow(REDIRECT_URL + "checkout-payment-fail")
        assertEquals(InternalOrderStatus.ERROR to "RobokassaBillingCompose checkout payment fail", result())
        assertNull(fragment())
    }

    @Test
    fun emptyUrlReportsErrorAndCloses() {
        // The callback throws if invoked; the empty URL must be answered with ERROR "URL is empty"
        // and the screen closed.
        billingManager().robokassaBillingManager.openPayment("") { error("no order to check") }
        assertEquals(InternalOrderStatus.ERROR to "URL is empty", result())
        assertNull(fragment())
    }

    @Test
    fun intentLinkOpensItsUrl() {
        billingManager().robokassaBillingManager.openPayment("https://pay.example/") {}
        webView().follow("intent://bank.example/pay?id=7#Intent;scheme=https;package=bank.app;end")
        compose.waitForIdle()
        assertEquals("https://bank.example/pay?id=7", shadowOf(compose.activity.application).nextStartedActivity?.dataString)
        assertEquals(emptyList<Any>(), results)
    }
}
