/*
 * Exercises social sign-in end to end under Robolectric. Each test stores a remote config in the
 * default shared preferences and builds ApiManager, BaseManager and AuthorizeManager on the
 * compose rule's activity the way a game does. It then drives sign-in through dialog view models,
 * direct socialNetworkManager calls or a WebView client's callbacks. Every outcome comes back
 * through one AuthorizeListener into shared lists, and awaitResult reads those lists in arrival
 * order with a cursor so each result is used once. Fragment attachments are recorded by simple
 * class name, so a test can wait for a dialog to appear before reading its activity-scoped view
 * model.
 */
package com.fensavik.authorize.social_networks

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageInfo
import android.net.Uri
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.share.widget.GameRequestDialog
import com.fensavik.api.ApiManager
import com.fensavik.authorize.AuthorizeListener
import com.fensavik.authorize.AuthorizeManager
import com.fensavik.authorize.account.Account
import com.fensavik.authorize.dialogs.AuthorizeWarningType
import com.fensavik.authorize.dialogs.view_models.AuthorizeViewModel
import com.fensavik.authorize.dialogs.view_models.PortalAuthorizeViewModel
import com.fensavik.authorize.dialogs.view_models.ProfileViewModel
import com.fensavik.authorize.dialogs.view_models.WarningViewModel
import com.fensavik.authorize.firebase.database.tables.TableUserTokenData
import com.fensavik.authorize.social_networks.activity.InviteActivity
import com.fensavik.authorize.social_networks.entities.FensaVikSocialFriend
import com.fensavik.authorize.social_networks.utils.Platform101XPSNType
import com.fensavik.authorize.social_networks.utils.Platform101XPSNType.*
import com.fensavik.authorize.token.FensaVikToken
import com.fensavik.base.BaseManager
import com.fensavik.waitFor
import com.fensavik.base.Storage
import com.fensavik.base.dialogs.view_models.EulaViewModel
import com.fensavik.base.error.BaseErrorType
import com.fensavik.base.error.FensaVikError
import com.fensavik.base.interfaces.EventUpdateListener
import com.fensavik.stubs.backend.StandInBackend
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.games.PlayGames
import com.google.firebase.database.FirebaseDatabase
import com.huawei.hms.support.account.AccountAuthManager
import com.samsung.android.sdk.account.SamsungAccount
import com.vk.api.sdk.VK as VkSdk
import com.yandex.authsdk.YandexAuthSdk
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import ru.ok.android.sdk.Odnoklassniki
import ru.ok.android.sdk.OkAppInviteActivity

/** The device's Play Services: there when a test says so. */
@Implements(GoogleApiAvailability::class)
class ShadowPlayServices {
    /**
     * Robolectric sends every GoogleApiAvailability.isGooglePlayServicesAvailable call here, so
     * the answer is whatever status holds rather than anything the device reports.
     */
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context) = status

    companion object {
        /**
         * This follows ConnectionResult codes: 1 is SERVICE_MISSING and 0 is SUCCESS. It is static
         * and outlives a test, so setUp puts it back to 1 and only playServices sets 0.
         */
        var status = 1
    }
}

/**
 * Social sign-in through AuthorizeManager, built as a game builds it, against the sign-in SDKs'
 * stand-ins and the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlayServices::class], instrumentedPackages = ["com.google.android.gms.common"])
class SocialNetworksTest {
    /**
     * The launched AppCompatActivity hosts every manager, dialog fragment and view model store.
     * The same rule's compose API finds nodes in those dialogs and in the invite screen.
     */
    @get:Rule val compose = createAndroidComposeRule<AppCompatActivity>()
    /**
     * Gives each test's backend an empty folder, so accounts and bindings made in one test are
     * never seen by the next.
     */
    @get:Rule val folder = TemporaryFolder()
    private lateinit var backend: StandInBackend
    private val activity get() = compose.activity
    /**
     * Each onAuthorizeResult call is appended here, with a null token on failure and a null error
     * on success. awaitResult reads the list through seen.
     */
    private val results = mutableListOf<Pair<FensaVikToken?, FensaVikError?>>()
    /**
     * Stays null until a friends answer arrives. Tests wait for it to become non-null and set it
     * back to null before the next request.
     */
    private var friends: Pair<List<FensaVikSocialFriend>?, FensaVikError?>? = null
    /**
     * Holds one entry per invite outcome in arrival order, with null meaning success.
     */
    private val invites = mutableListOf<FensaVikError?>()
    /**
     * Only ever grows within a test, so a name that is already here satisfies a wait at once. That
     * is why tests clear it before waiting for a dialog that may have been shown earlier.
     */
    private val attached = mutableListOf<String>()

    /**
     * Only the authorize, friends and invite callbacks record anything; the others are empty
     * because no test checks them.
     */
    private val listener = object : AuthorizeListener {
        override fun onAuthorizeResult(token: FensaVikToken?, error: FensaVikError?) { results += token to error }
        override fun onGetAccountResult(account: Account, error: FensaVikError?) {}
        // The qualified this is needed because the parameter named friends shadows the property.
        override fun onGetSocialFriendsResult(friends: MutableList<FensaVikSocialFriend>?, error: FensaVikError?) { this@SocialNetworksTest.friends = friends to error }
        override fun onInviteResult(error: FensaVikError?) { invites += error }
        override fun updateInfo() {}
        override fun logout() {}
        override fun onSendLogs(dialogName: String) {}
        override fun destroyEventListener() {}
        override fun addEventUpdateListener(listener: EventUpdateListener) {}
        override fun onShowProfile() {}
    }

    @Before
    fun setUp() {
        // Starts a new server for every test, keeping its data under the temporary folder.
        backend = StandInBackend(folder.root).start()
        // The host is set before any manager is built in the test and cleared in tearDown, so a
        // later test never sees this backend's url.
        System.setProperty("com.fensavik.api.host", backend.url)
        ShadowPlayServices.status = 1
        // The SDK classes keep tokens, errors, canned responses and recorded requests in statics
        // that survive between tests in one JVM. All of them are reset here, so a test only sees
        // the values it sets itself.
        VkSdk.logout(); VkSdk.token = null; VkSdk.error = null; VkSdk.responses.clear(); VkSdk.requests.clear()
        LoginManager.token = null; LoginManager.error = null; GraphRequest.friends = null
        PlayGames.token = null; PlayGames.error = null
        YandexAuthSdk.token = null; Odnoklassniki.token = null; AccountAuthManager.token = null
        SamsungAccount.token = null; SamsungAccount.error = null; AuthorizationManager.token = null
        // Marks the EULA as accepted so its dialog stays out of the way. The Google-first test
        // removes this key to make the dialog appear.
        Storage(activity.application).saveBoolean(EulaViewModel.LICENSE_ACCEPTED_KEY, true)
        // With recursive set to false, only fragments added directly to the activity's fragment
        // manager are recorded, and nested child fragments are not.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) { attached += f.javaClass.simpleName }
        }, false)
    }

    @After
    fun tearDown() {
        // The property is cleared before the server stops, so nothing built after this test points
        // at a stopped backend.
        System.clearProperty("com.fensavik.api.host")
        backend.stop()
    }

    private fun build(config: String = NETWORKS): AuthorizeManager {
        // commit writes synchronously, so the config is stored before the builders below run.
        // Calling build again overwrites the config of the previous build.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("com.fensavik.sdk.remote_config", config).commit()
        // A single ApiManager is shared by BaseManager and AuthorizeManager.
        val api = ApiManager.Builder().build()
        val base = BaseManager.Builder(activity).setApiManager(api).build()
        // Every build call makes fresh managers on the same activity and listener. When a test
        // builds twice, results from both managers land in the same results list.
        return AuthorizeManager.Builder(activity).setApiManager(api).setBaseManager(base).setAuthorizeListener(listener).build()
    }

    /**
     * This is the index of the next unread result. Comparing it with results.size shows whether a
     * result arrived that no one read.
     */
    private var seen = 0

    /** The next result the listener heard. */
    private fun awaitResult(): Pair<FensaVikToken?, FensaVikError?> {
        // After waiting for an unread result, waitForIdle lets the UI settle, so dialogs the
        // result opens or closes are in place. For example, with two results read, seen is 2,
        // results[2] is returned and seen becomes 3.
        waitFor { results.size > seen }
        compose.waitForIdle()
        return results[seen++]
    }

    /** Hands the sign-in screen a network started on to its result, as the game's onActivityResult does. */
    private fun finishStartedSignIn(manager: AuthorizeManager) {
        // Robolectric consumes the recorded start, so each started sign-in is handed on once with
        // RESULT_OK. Networks that start no activity leave it null, and then nothing is passed on.
        shadowOf(activity).nextStartedActivityForResult?.let { manager.onActivityResult(it.requestCode, Activity.RESULT_OK, it.intent) }
    }

    /**
     * Reads from the activity's store, which yields the instance the dialog put there if one
     * exists and otherwise creates a new one. The cast is unchecked.
     */
    private fun <T> viewModel(type: Class<T>) = ViewModelProvider(activity)[type as Class<androidx.lifecycle.ViewModel>] as T

    private fun awaitWarning(): AuthorizeWarningType {
        // Waits for the warning fragment to attach, then returns the type held by the
        // activity-scoped WarningViewModel.
        waitFor { "WarningDialogFragments" in attached }
        return viewModel(WarningViewModel::class.java).type
    }

    /**
     * Signs in as a guest and consumes that result, so the caller's next awaitResult sees only
     * what follows.
     */
    private fun guest(manager: AuthorizeManager) = manager.apply { guestAuthorizeAction(); awaitResult() }

    /** Play Services on the device, so Google is enabled. */
    private fun playServices() {
        // Status 0 reports Play Services as available. Both packages are installed as well, so a
        // check of the package manager finds them too.
        ShadowPlayServices.status = 0
        listOf("com.android.vending", "com.google.android.gms").forEach {
            shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = it; applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = it } })
        }
    }

    @Test
    fun eachNetworkSignsInThroughItsButtonWithTheStandInsAccount() {
        playServices()
        val manager = build()
        // Opens the sign-in dialog. Its view model's listener plays the part of the buttons for
        // the whole loop.
        manager.authorizeAction()
        waitFor { "AuthorizeDialogFragment" in attached }
        val buttons = viewModel(AuthorizeViewModel::class.java).authorizeActionsListener!!
        // apps.get answers with an empty items list. In the VK invite test, the author_group of an
        // item here becomes the group_id that joinToGroup sends.
        VkSdk.responses["apps.get"] = JSONObject("""{"response":{"items":[]}}""")
        for (network in listOf(FACEBOOK, VK, OK, GOOGLE, YANDEX, HUAWEI, SAMSUNG, AMAZON)) {
            // A distinct token per network keeps one network's account from being mistaken for
            // another's; for VK it is "token-of-vkontakte".
            val given = "token-of-${network.type}"
            // Every SDK class gets the same token, so whichever SDK the tapped button uses
            // supplies it. The backend names the account after the provider, as checked below.
            LoginManager.token = given; VkSdk.token = given; PlayGames.token = given; YandexAuthSdk.token = given
            Odnoklassniki.token = given; AccountAuthManager.token = given; SamsungAccount.token = given; AuthorizationManager.token = given
            buttons.onAuthorizeClick(network)
            // Networks that sign in through a started activity need its result handed back before
            // the listener hears anything.
            finishStartedSignIn(manager)
            val (token, error) = awaitResult()
            assertNull(network.type, error)
            assertEquals(network.type, token!!.provider)
            val account = backend.accountOf(token.accessToken)!!
            assertEquals(network.type, account.name)
            // The account is loaded after the result is reported, so the test waits for it instead
            // of checking right away.
            waitFor { manager.account?.accountId == account.id }
        }
    }

    @Test
    fun aCancelledOrFailedSignInReachesTheListener() {
        val manager = build()
        // With no token and no error set since setUp, the Samsung sign-in reaches the listener as
        // ERROR_CANCELED.
        manager.socialNetworkManager.authorize(SAMSUNG)
        assertEquals(BaseErrorType.ERROR_CANCELED, awaitResult().second!!.errorType)
        // A non-null error makes the same call end as ERROR_EXCEPTION instead.
        SamsungAccount.error = "no network"
        manager.socialNetworkManager.authorize(SAMSUNG)
        assertEquals(BaseErrorType.ERROR_EXCEPTION, awaitResult().second!!.errorType)
        manager.socialNetworkManager.authorize(HUAWEI)
        // Huawei starts an activity. Even when that activity finishes with RESULT_OK, having no
        // token set ends as ERROR_CANCELED.
        finishStartedSignIn(manager)
        assertEquals(BaseErrorType.ERROR_CANCELED, awaitResult().second!!.errorType)
    }

    @Test
    fun aGuestBindsANetworkFromTheProfileAndFacebookOfTheSamePlayerShowsItsWarning() {
        val manager = guest(build())
        // Looks up the guest's backend account, so the binding below can be checked against it.
        val guestAccount = backend.accountOf(manager.accessTokenValue!!)!!
        manager.showProfile()
        waitFor { "ProfileDialogFragment" in attached }
        // Passing true to the profile's button opens the sign-in dialog.
        viewModel(ProfileViewModel::class.java).profileActionsListener!!.onAuthorizeClick(true)
        waitFor { "AuthorizeDialogFragment" in attached }
        SamsungAccount.token = "samsung"
        viewModel(AuthorizeViewModel::class.java).authorizeActionsListener!!.onAuthorizeClick(SAMSUNG)
        val (token, error) = awaitResult()
        assertNull(error)
        assertEquals("samsung", token!!.provider)
        // Binding from the profile keeps the guest's backend account rather than creating a new
        // one.
        assertEquals(guestAccount, backend.accountOf(token.accessToken))

        LoginManager.token = "fb"
        manager.socialNetworkManager.authorize(FACEBOOK)
        assertEquals(AuthorizeWarningType.FACEBOOK_WARNING, awaitWarning())
        // The Facebook sign-in shows a warning and adds no result, since every result up to seen
        // has already been read.
        assertEquals(seen, results.size)
    }

    @Test
    fun eachBackendRefusalShowsItsWarning() {
        // A second ApiManager with another device id prepares the backend. Its guest calls
        // socialAuth with the token "bound" and true, and separately socialAuth is called with
        // "own" and false. answered counts both callbacks.
        val other = ApiManager.Builder().build().apply { setDeviceId("other-device") }
        var answered = 0
        other.guestSignIn { _, _ -> other.socialAuth("samsung", "bound", true) { _, _ -> answered++ } }
        other.socialAuth("samsung", "own", false) { _, _ -> answered++ }
        waitFor { answered == 2 }
        // The Samsung token "busy" is tied to an email that a separate user already holds.
        backend.addUser("player@mail.example", "secret")
        backend.socialEmail("samsung", "busy", "player@mail.example")

        val cases = listOf("bound" to AuthorizeWarningType.ACCOUNT_HAS_BIND_WARNING, "own" to AuthorizeWarningType.HAS_BIND_PROGRESS_WARNING,
            "busy" to AuthorizeWarningType.ACCOUNT_EMAIL_BUSIED)
        for ((token, warning) in cases) {
            // Clearing the list makes awaitWarning wait for this case's own warning, not one left
            // over from the previous case.
            attached.clear()
            // Only "busy" starts without a guest: a fresh manager is logged out. The other tokens
            // are bound from a guest.
            val manager = if (token == "busy") build() else guest(build())
            if (token == "busy") manager.logout()
            SamsungAccount.token = token
            manager.socialNetworkManager.authorize(SAMSUNG)
            // The token is used as the assertion message, so a failing case names itself.
            assertEquals(token, warning, awaitWarning())
        }

        // a guest whose character was unbound has no progress to bind
        attached.clear()
        val manager = guest(build())
        var unbound = false
        // Deleting the guest's character on the backend leaves a guest with no progress to bind.
        ApiManager.Builder().build().deleteCharacter(manager.accessTokenValue!!) { unbound = true }
        waitFor { unbound }
        SamsungAccount.token = "fresh"
        manager.socialNetworkManager.authorize(SAMSUNG)
        assertEquals(AuthorizeWarningType.ACCOUNT_NO_PROGRESS_WARNING, awaitWarning())

        // a banned or deleted account can't sign in
        for ((flag, warning) in listOf("banned" to AuthorizeWarningType.ACCOUNT_BAN, "deleted" to AuthorizeWarningType.ACCOUNT_DELETED_WARNING)) {
            attached.clear()
            val signedIn = build().apply { logout() }
            SamsungAccount.token = flag
            signedIn.socialNetworkManager.authorize(SAMSUNG)
            // The first sign-in with this token succeeds; its result is consumed here so the
            // backend account can be flagged.
            val account = backend.accountOf(awaitResult().first!!.accessToken)!!
            // The flag is set directly on the backend's account object, so the second sign-in
            // meets it.
            if (flag == "banned") account.banned = true else account.deleted = true
            signedIn.logout()
            signedIn.socialNetworkManager.authorize(SAMSUNG)
            assertEquals(warning, awaitWarning())
        }
    }

    @Test
    fun googleSignsInFirstWhileTheSessionCounterAllowsAndFallsBackToGuest() {
        playServices()
        PlayGames.token = "gp"
        // the config's Google-first: the EULA accepted, no kept token, Google signs in
        Storage(activity.application).removeValue(EulaViewModel.LICENSE_ACCEPTED_KEY)
        // Empties the stored user tokens so no kept token can sign in. The null argument is the
        // completion listener.
        FirebaseDatabase.getInstance().getReference(TableUserTokenData.TABLE_NAME).removeValue(null)
        // Google-first is switched on and auto login off, so only the Google path can sign in once
        // the EULA is accepted.
        build("""{"google_auth_first_session":true,"auto_login_enabled":false}""").authorize()
        // The text comes from the base module's resource, so it matches whatever the EULA dialog
        // shows.
        val accept = activity.getString(com.fensavik.base.R.string.eula_accept_text)
        waitFor { compose.onAllNodesWithText(accept).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(accept).performClick()
        assertEquals("google", awaitResult().first!!.provider)

        // the EULA accepted before: Google is tried while the session counter allows
        build().apply { logout() }.authorize()
        assertEquals("google", awaitResult().first!!.provider)

        // a cancelled Google sign-in falls back to a guest
        PlayGames.token = null
        // A null Google token makes the Google sign-in fail, and the manager falls back to signing
        // in as a guest.
        build().apply { logout() }.authorize()
        assertTrue(awaitResult().first!!.isGuest)

        // past the counter Google isn't tried: the sign-in dialog is shown
        build().logout()
        // Session 5 is past google_max_auto_count 4 in the config below, so Google is not tried
        // and the sign-in dialog opens.
        Storage(activity.application).saveInt(BaseManager.KEY_SESSION_NUMBER, 5)
        PlayGames.token = "gp"
        build("""{"google_max_auto_count":4,"auto_login_enabled":false}""").authorize()
        waitFor { "AuthorizeDialogFragment" in attached }
    }

    @Test
    fun thePortalRedirectWithATokenSignsInAndWithoutOneSignsNothingIn() {
        val portalId = backend.addUser("portal-player", "secret")
        var issued: String? = null
        // A separate ApiManager gets a real access token for the portal user, and the redirect
        // below then carries that token.
        ApiManager.Builder().build().signIn("portal-player", "secret") { t, _ -> issued = t?.access_token }
        waitFor { issued != null }
        val manager = build()
        manager.logout()
        manager.authorizeAction()
        waitFor { "AuthorizeDialogFragment" in attached }
        viewModel(AuthorizeViewModel::class.java).authorizeActionsListener!!.onAuthorizeClick(PORTAL)
        val page = viewModel(PortalAuthorizeViewModel::class.java)
        // The page's WebView appears only once the portal screen is shown, so the test waits for
        // it.
        waitFor { page.webView != null }
        val webView = page.webView!!
        val client = shadowOf(webView).webViewClient
        // The redirect carries the issued token, an expiry one hour ahead (3,600,000 ms) and a
        // token type. Calling the client's shouldOverrideUrlLoading acts as the page redirecting.
        client.shouldOverrideUrlLoading(webView, "https://mobile-auth-beta.portal.example/blank?access_token=$issued&expires=${System.currentTimeMillis() + 3_600_000}&token_type=Bearer")
        val (token, error) = awaitResult()
        assertNull(error)
        assertEquals(issued, token!!.accessToken)
        assertEquals("portal101xp", token.provider)
        waitFor { manager.account?.accountId == portalId }

        // without a token the redirect still makes a portal token, an empty one that loads no account
        manager.logout()
        // Even an error redirect is reported as a result, with an empty access token, and it loads
        // no account.
        client.shouldOverrideUrlLoading(webView, "https://mobile-auth-beta.portal.example/blank?error=access_denied")
        assertEquals("", awaitResult().first!!.accessToken)
        assertNull(manager.account)
    }

    @Test
    fun aSocialSignInWhoseAccountCantBeFetchedIsReportedOnceAsAnError() {
        val manager = guest(build())
        val guestAccount = backend.accountOf(manager.accessTokenValue!!)!!
        SamsungAccount.token = "samsung"
        manager.socialNetworkManager.authorize(SAMSUNG)
        // the binding's answer waits on the main looper while the character is unbound, so the
        // account fetched after it fails
        val end = System.currentTimeMillis() + 30_000
        // Polls every 5 ms, for up to 30 s, until the backend records the binding for provider
        // samsung and token samsung.
        while (backend.socials["samsung:samsung"] == null && System.currentTimeMillis() < end) Thread.sleep(5)
        // Dropping the guest's game id right after the binding makes the account fetch that
        // follows it fail.
        guestAccount.userGameId = null
        assertEquals(BaseErrorType.ERROR_API, awaitResult().second!!.errorType)
        // runCatching swallows waitFor's failure if no further result comes within 2 s, so the
        // next line can check that count.
        runCatching { waitFor(2_000) { results.size > seen } }
        // The failed fetch is reported once, as ERROR_API, and no second result follows.
        assertEquals(seen, results.size)
    }

    @Test
    fun inDevModeThePortalRedirectFromThePagesOwnHostSignsIn() {
        // With dev mode stored, the redirect below uses the host of the page that was actually
        // loaded, not a fixed one.
        Storage(activity.application).saveBoolean("com.fensavik.sdk.dev_mode_key", true)
        backend.addUser("portal-player", "secret")
        var issued: String? = null
        ApiManager.Builder().build().signIn("portal-player", "secret") { t, _ -> issued = t?.access_token }
        waitFor { issued != null }
        val manager = build()
        manager.logout()
        manager.socialNetworkManager.authorize(PORTAL)
        val page = viewModel(PortalAuthorizeViewModel::class.java)
        waitFor { page.webView != null }
        val webView = page.webView!!
        // Reads the host from the last URL the WebView loaded, so the redirect matches it.
        val host = Uri.parse(shadowOf(webView).lastLoadedUrl).host
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView,
            "https://$host/blank?access_token=$issued&expires=${System.currentTimeMillis() + 3_600_000}&token_type=Bearer")
        assertEquals(issued, awaitResult().first!!.accessToken)
    }

    @Test
    fun redirectsWhileAPortalPageLoadsLeaveNoProgressShown() {
        build().socialNetworkManager.authorize(PORTAL)
        val page = viewModel(PortalAuthorizeViewModel::class.java)
        waitFor { page.webView != null }
        val webView = page.webView!!
        val client = shadowOf(webView).webViewClient
        // Two page starts come before one finish, as in a redirect while a page is loading.
        // Afterwards no ProgressDialog may still be showing.
        client.onPageStarted(webView, "https://mobile-auth-beta.portal.example/session/signup", null)
        client.onPageStarted(webView, "https://mobile-auth-beta.portal.example/session/login", null)
        client.onPageFinished(webView, "https://mobile-auth-beta.portal.example/session/login")
        assertTrue(ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing })
    }

    @Test
    fun aPortalPageErrorOffersRetryAndCancel() {
        val manager = build()
        manager.socialNetworkManager.authorize(PORTAL)
        val page = viewModel(PortalAuthorizeViewModel::class.java)
        waitFor { page.webView != null }
        val webView = page.webView!!
        val client = shadowOf(webView).webViewClient
        // A navigation to the login page without a token makes that page the one to retry.
        client.shouldOverrideUrlLoading(webView, "https://mobile-auth-beta.portal.example/session/login")
        // The code -2 is WebViewClient.ERROR_HOST_LOOKUP. The error opens an alert whose positive
        // button reloads the failed URL.
        client.onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", "https://mobile-auth-beta.portal.example/session/login")
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("https://mobile-auth-beta.portal.example/session/login", shadowOf(webView).lastLoadedUrl)
        client.onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", "https://mobile-auth-beta.portal.example/session/login")
        // The negative button abandons the portal sign-in, which reaches the listener as
        // ERROR_CANCELED.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(BaseErrorType.ERROR_CANCELED, awaitResult().second!!.errorType)
    }

    @Test
    fun friendsReachTheListenerFromFacebookAndAnErrorFromANetworkWithoutAList() {
        val manager = build()
        LoginManager.token = "fb"
        manager.socialNetworkManager.authorize(FACEBOOK)
        awaitResult()
        // Each friend's id, name and picture.data.url become one FensaVikSocialFriend.
        GraphRequest.friends = JSONArray("""[{"id":"7","name":"Ann","picture":{"data":{"url":"https://pic.example/7"}}}]""")
        manager.getSocialFriends(FACEBOOK)
        waitFor { friends != null }
        assertEquals(listOf(FensaVikSocialFriend("7", "Ann", "https://pic.example/7")) to null, friends)
        // Reset so the next wait sees only VK's answer.
        friends = null
        manager.getSocialFriends(VK)
        waitFor { friends != null }
        // VK returns no friends list through getSocialFriends, and it reports ERROR_EXCEPTION
        // instead.
        assertEquals(BaseErrorType.ERROR_EXCEPTION, friends!!.second!!.errorType)
    }

    @Test
    fun vkInvitesFriendsJoinsItsGroupAndPosts() {
        // NETWORKS has a single closing brace. replace swaps it for one VK post's text, url and
        // image keys followed by a new closing brace.
        val manager = build(NETWORKS.replace("}", ""","com.vk.sdk.vkPostCount":1,"com.vk.sdk.vkPost1.Text":"Play","com.vk.sdk.vkPost1.Url":"https://game.example","com.vk.sdk.vkPost1.Img":"photo1_2"}"""))
        manager.authorizeAction()
        val vk = manager.socialNetworkManager.getSocialFunction(VK)!!
        VkSdk.token = "vk"
        VkSdk.responses["apps.get"] = JSONObject("""{"response":{"items":[{"author_group":"77"}]}}""")
        VkSdk.responses["apps.getFriendsList"] = JSONObject("""{"response":{"count":1,"items":[{"id":5,"first_name":"Ivan","last_name":"Petrov","photo_50":"p"}]}}""")
        // apps.sendRequest answers 1, which leads to the "Invited" state and a null invite error
        // below.
        VkSdk.responses["apps.sendRequest"] = 1
        // not signed in to VK: the application invite signs in first, then shows the friends
        vk.sendApplicationInvite()
        // The invite is made while not signed in to VK, so it first produces a VK sign-in result.
        assertEquals("vkontakte", awaitResult().first!!.provider)
        val started = shadowOf(activity.application).nextStartedActivity
        assertEquals(InviteActivity::class.java.name, started.component!!.className)
        // Builds the InviteActivity from the intent the invite started, which lists the friends
        // from apps.getFriendsList.
        Robolectric.buildActivity(InviteActivity::class.java, started).setup()
        compose.onNodeWithText("Invite").performClick()
        compose.onNodeWithText("Invited").assertExists()
        assertEquals(listOf<FensaVikError?>(null), invites)
        // user_id is the id 5 from the friends list.
        assertEquals(mapOf("user_id" to "5", "type" to "invite"), VkSdk.requests.last().params)

        assertTrue(vk.isEnabledJoinToGroup() && vk.isEnabledSendPost())
        VkSdk.responses["groups.join"] = 1
        VkSdk.responses["wall.post"] = 1
        vk.joinToGroup()
        // group_id "77" is the author_group from the apps.get answer.
        assertEquals(mapOf("group_id" to "77"), VkSdk.requests.last().params)
        vk.sendPost(1)
        // The attachments are the post's Img value followed by its Url, joined with a comma.
        assertEquals(mapOf("message" to "Play", "attachments" to "photo1_2,https://game.example"), VkSdk.requests.last().params)
        // a refused join reaches the listener as a failed sign-in
        VkSdk.responses["groups.join"] = 0
        // groups.join answering 0 is reported through onAuthorizeResult with ERROR_API.
        vk.joinToGroup()
        assertEquals(BaseErrorType.ERROR_API, awaitResult().second!!.errorType)
        // logging out of the game logs out of VK
        manager.logout()
        // Logging out of the game also clears VK's login, and the invite is no longer enabled.
        assertTrue(!VkSdk.isLoggedIn() && !vk.isEnabledInviteFriends())
    }

    @Test
    fun aVkInviteAfterASessionRestoredAtLaunchReachesTheGame() {
        VkSdk.token = "vk"
        VkSdk.responses["apps.get"] = JSONObject("""{"response":{"items":[]}}""")
        // The first manager signs in to VK so the next one has a session to restore.
        build().socialNetworkManager.authorize(VK)
        awaitResult()
        // the next launch restores the session; the game invites without opening a dialog first
        val manager = build().apply { initializeData() }
        VkSdk.responses["apps.getFriendsList"] = JSONObject("""{"response":{"count":1,"items":[{"id":5,"first_name":"Ivan","last_name":"Petrov"}]}}""")
        VkSdk.responses["apps.sendRequest"] = 1
        // The invite is made without any dialog being opened first, and it still starts the
        // InviteActivity.
        manager.socialNetworkManager.getSocialFunction(VK)!!.inviteFriendsShowDialog()
        Robolectric.buildActivity(InviteActivity::class.java, shadowOf(activity.application).nextStartedActivity).setup()
        compose.onNodeWithText("Invite").performClick()
        compose.onNodeWithText("Invited").assertExists()
        assertEquals(listOf<FensaVikError?>(null), invites)
    }

    /** Opens the invite dialog and taps [network]'s logo. */
    private fun inviteFromTheDialog(manager: AuthorizeManager, network: Platform101XPSNType) {
        // The callback is empty; outcomes are checked through invites.
        manager.dialogsManager.showInviteDialog(manager.socialNetworkManager) {}
        // The logo is found by its content description, which is the network's type.
        compose.onNodeWithContentDescription(network.type).performClick()
        compose.waitForIdle()
    }

    /** OK's invite screen gets the widget's [result] page, and the game hands the screen's result on. */
    private fun answerOkInvite(manager: AuthorizeManager, result: String) {
        // OK's invite screen is started for a result, so it is taken from the activity's
        // started-for-result record.
        val started = shadowOf(activity).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(OkAppInviteActivity::class.java, started.intent).setup().get()
        val webView = screen.findViewById<WebView>(ru.ok.android.sdk.R.id.webView)
        // Uri.encode keeps the JSON's quotes and braces intact inside the okwidget query. The
        // screen reads its outcome from this URL.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "okwidget://result?result=" + Uri.encode(result))
        // The screen's own result code and intent are handed to the manager, just as a game's
        // onActivityResult would pass them on.
        manager.onActivityResult(started.requestCode, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    @Test
    fun okAndFacebookInviteFromTheInviteDialogWhileSignedIn() {
        val manager = build()
        Odnoklassniki.token = "ok"
        manager.socialNetworkManager.authorize(OK)
        finishStartedSignIn(manager)
        awaitResult()
        inviteFromTheDialog(manager, OK)
        answerOkInvite(manager, """{"code":"OK"}""")
        inviteFromTheDialog(manager, OK)
        answerOkInvite(manager, """{"code":"fail","message":"no friends"}""")
        manager.logout()
        // After logout the OK invite is no longer enabled.
        assertTrue(!manager.socialNetworkManager.getSocialFunction(OK)!!.isEnabledInviteFriends())

        LoginManager.token = "fb"
        manager.socialNetworkManager.authorize(FACEBOOK)
        awaitResult()
        // A request id makes the Facebook game request succeed. The null set next makes the second
        // request fail with INVITE_FB_ERR.
        GameRequestDialog.requestId = "request-1"
        inviteFromTheDialog(manager, FACEBOOK)
        GameRequestDialog.requestId = null
        inviteFromTheDialog(manager, FACEBOOK)
        // The order is: OK success, OK failure, Facebook with a request id, then Facebook without
        // one.
        assertEquals(listOf(null, SocialNetworkConfig.INVITE_OK_ERR, null, SocialNetworkConfig.INVITE_FB_ERR), invites.map { it?.errorCode })
        // The OK failure's message is taken from the widget result's message field.
        assertEquals("no friends", invites[1]!!.errorMessage)
    }

    @Test
    fun theProgressDialogShowsAgainForASignInAfterAnOkSignIn() {
        val manager = build()
        manager.authorizeAction()
        waitFor { "AuthorizeDialogFragment" in attached }
        val buttons = viewModel(AuthorizeViewModel::class.java).authorizeActionsListener!!
        Odnoklassniki.token = "ok"
        buttons.onAuthorizeClick(OK)
        // OK's screen answers while the progress dialog is up
        compose.waitForIdle()
        finishStartedSignIn(manager)
        awaitResult()
        SamsungAccount.token = "samsung"
        buttons.onAuthorizeClick(SAMSUNG)
        // One ProgressDialogFragment attaches per sign-in, the OK one and the Samsung one, so the
        // dialog appeared again for the second sign-in.
        assertEquals(2, attached.count { it == "ProgressDialogFragment" })
    }

    companion object {
        /**
         * This is the default config that build stores. It enables every network used here.
         * vk_sdk_application_id is a number while the other ids are strings, and the whole JSON
         * has only one closing brace.
         */
        const val NETWORKS = """{"facebook_sdk_application_id":"fb-app","vk_sdk_application_id":51,"ok_android_sdk_application_id":"ok-app",""" +
            """"ok_android_sdk_application_key":"ok-key","yandex_auth_enabled":true,"huawei_auth_enabled":true,"samsung_auth_enabled":true,""" +
            """"amazon_auth_enabled":true,"google_android_client_id":"web-client"}"""
    }
}
