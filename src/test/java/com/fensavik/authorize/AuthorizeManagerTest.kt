/*
 * Drives AuthorizeManager end to end under Robolectric against a StandInBackend kept on a
 * temporary folder, whose url is published through the com.fensavik.api.host system property. Each
 * test writes a remote config into default shared preferences, then builds ApiManager, BaseManager
 * and AuthorizeManager over the compose rule's activity. Results reach the test through an
 * AuthorizeListener that appends each sign-in outcome and loaded account to lists and counts
 * logouts. A fragment lifecycle callback records the name of each attached fragment. Tests then
 * check what the manager kept in Storage, in the Firebase user-token table and on the backend;
 * setUp empties that table and tearDown clears the property and stops the backend.
 */
package com.fensavik.authorize

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.fensavik.api.ApiManager
import com.fensavik.authorize.account.Account
import com.fensavik.authorize.dialogs.view_models.AuthorizeViewModel
import com.fensavik.authorize.dialogs.view_models.PortalAuthorizeViewModel
import com.fensavik.authorize.firebase.database.listeners.FirebaseDatabaseChangeListener
import com.fensavik.authorize.firebase.database.tables.TableUserTokenData
import com.fensavik.authorize.token.FensaVikToken
import com.fensavik.authorize.token.TokenManager
import com.fensavik.base.BaseManager
import com.fensavik.waitFor
import com.fensavik.base.R
import com.fensavik.base.Storage
import com.fensavik.base.dialogs.view_models.EulaViewModel
import com.fensavik.base.error.BaseErrorType
import com.fensavik.base.error.FensaVikError
import com.fensavik.base.interfaces.EventUpdateListener
import com.fensavik.authorize.social_networks.entities.FensaVikSocialFriend
import com.fensavik.stubs.backend.StandInBackend
import com.google.firebase.database.FirebaseDatabase
import io.sentry.Sentry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * AuthorizeManager built as a game builds it (with ApiManager and BaseManager) over the game's
 * activity, against the stand-in backend and the Firebase database stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AuthorizeManagerTest {
    /**
     * Gives a real AppCompatActivity whose supportFragmentManager hosts the dialogs and whose
     * Compose semantics tree the tests search by text.
     */
    @get:Rule val compose = createAndroidComposeRule<AppCompatActivity>()
    @get:Rule val folder = TemporaryFolder()
    private lateinit var backend: StandInBackend
    private val app get() = compose.activity.application
    /**
     * A getter, so each read builds a new Storage over the application and sees whatever the
     * manager saved there.
     */
    private val storage get() = Storage(app)
    /**
     * Every onAuthorizeResult call appends here in arrival order; awaitResult waits on its size.
     */
    private val results = mutableListOf<Pair<FensaVikToken?, FensaVikError?>>()
    private val accounts = mutableListOf<Account>()
    private var logouts = 0
    /**
     * Simple class names of every fragment attached to the activity, duplicates kept, so a dialog
     * that was shown and already dismissed still appears here.
     */
    private val attached = mutableListOf<String>()

    /**
     * Only three callbacks record anything (authorize results, loaded accounts and the logout
     * count); the rest do nothing.
     */
    private val listener = object : AuthorizeListener {
        override fun onAuthorizeResult(token: FensaVikToken?, error: FensaVikError?) { results += token to error }
        override fun onGetAccountResult(account: Account, error: FensaVikError?) { accounts += account }
        override fun onGetSocialFriendsResult(friends: MutableList<FensaVikSocialFriend>?, error: FensaVikError?) {}
        override fun onInviteResult(error: FensaVikError?) {}
        override fun updateInfo() {}
        override fun logout() { logouts++ }
        override fun onSendLogs(dialogName: String) {}
        override fun destroyEventListener() {}
        override fun addEventUpdateListener(listener: EventUpdateListener) {}
        override fun onShowProfile() {}
    }

    @Before
    fun setUp() {
        backend = StandInBackend(folder.root).start()
        System.setProperty("com.fensavik.api.host", backend.url)
        // Empties the user-token table so a token written to the database by an earlier test
        // cannot be read back by this one.
        FirebaseDatabase.getInstance().getReference(TableUserTokenData.TABLE_NAME).removeValue(null)
        // The false argument limits the callback to fragments of this manager, leaving out their
        // child fragments.
        compose.activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) { attached += f.javaClass.simpleName }
        }, false)
    }

    @After
    fun tearDown() {
        System.clearProperty("com.fensavik.api.host")
        backend.stop()
    }

    /** The kept remote config, then ApiManager, BaseManager and AuthorizeManager as the game builds them. */
    private fun build(config: String = GUEST_ONLY): AuthorizeManager {
        // commit() writes synchronously, so the config is in place before the managers are built;
        // GUEST_ONLY is used when no config is given.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("com.fensavik.sdk.remote_config", config).commit()
        // One ApiManager is handed to both BaseManager and AuthorizeManager, as the game does.
        val api = ApiManager.Builder().build()
        val base = BaseManager.Builder(compose.activity).setApiManager(api).build()
        return AuthorizeManager.Builder(compose.activity).setApiManager(api).setBaseManager(base)
            .setAuthorizeListener(listener).build()
    }

    /** Waits as the device does, running what the answers post to the main looper. */
    private fun acceptedEula() = storage.saveBoolean(EulaViewModel.LICENSE_ACCEPTED_KEY, true)

    /**
     * Waits until at least count results have arrived, lets Compose settle, then returns the
     * newest result, which is not necessarily the count-th.
     */
    private fun awaitResult(count: Int = 1): Pair<FensaVikToken?, FensaVikError?> {
        waitFor { results.size >= count }
        compose.waitForIdle()
        return results.last()
    }

    /** A token the stand-in issued to a guest of another device. */
    private fun issueToken(): String {
        var issued: String? = null
        // A separate ApiManager with its own device id signs in as a guest, so the token comes
        // from the backend independently of the manager under test; the callback may run on
        // another thread, hence the polling below.
        ApiManager.Builder().build().apply { setDeviceId("other-device") }.guestSignIn { t, _ -> issued = t?.access_token }
        waitFor { issued != null }
        return issued!!
    }

    /** Keeps a guest token as TokenManager keeps it, as a former start left it. */
    private fun storeToken(token: String = issueToken()) = token.also {
        // The stored JSON expires one hour after now (3,600,000 ms) and is marked as a guest token
        // with type Bearer.
        storage.saveString(TokenManager.KEY_ACCESS_TOKEN,
            """{"access_token":"$it","expires":${System.currentTimeMillis() + 3_600_000},"token_type":"Bearer","is_guest":true}""")
    }

    /**
     * Reads the token through the manager's own database manager; the listener may answer
     * asynchronously, so done is polled, and read stays null when the table holds no token.
     */
    private fun databaseToken(manager: AuthorizeManager): String? {
        var read: String? = null
        var done = false
        manager.firebaseDatabaseManager.readUserToken(object : FirebaseDatabaseChangeListener {
            override fun doAfterGetProviderToken(token: String?) { read = token; done = true }
        })
        waitFor { done }
        return read
    }

    /**
     * A first manager with no stored token reports nothing; a second manager with a stored token
     * checks it, loads the account and sets the Sentry user.
     */
    @Test
    fun initializeDataChecksTheStoredTokenAndLoadsTheAccount() {
        build().initializeData()
        compose.waitForIdle()
        assertTrue(results.isEmpty() && accounts.isEmpty())

        val token = storeToken()
        // A config with a sentry_dsn lets the manager configure Sentry, so its scope's user id can
        // be compared with currentUserGameId; the finally block closes Sentry so later tests start
        // without it.
        val manager = build("""{"sentry_dsn":"http://key@localhost:1/1"}""")
        try {
            manager.initializeData()
            waitFor { manager.account != null }
            assertEquals(backend.accountOf(token)!!.id, manager.currentAccountId)
            Sentry.configureScope { assertEquals("${manager.currentUserGameId}", it.user?.id) }
        } finally {
            Sentry.close()
        }
    }

    @Test
    fun initializeDataWithARevokedTokenLogsOutAndSignsInAgain() {
        // The backend never issued "revoked", so the check of the stored token fails, the
        // listener's logout runs once and a fresh sign-in supplies a new token.
        storeToken("revoked")
        val manager = build()
        manager.initializeData()
        val (token, error) = awaitResult()
        assertEquals(1, logouts)
        assertNull(error)
        assertNotEquals("revoked", token!!.accessToken)
        assertEquals(token, manager.token)
    }

    /**
     * With the EULA accepted and GUEST_ONLY in the config, authorize signs in as a guest and the
     * token, account and ids all agree with the backend's record.
     */
    @Test
    fun authorizeSignsInAsGuestWhenTheConfigSaysGuestOnly() {
        acceptedEula()
        val manager = build()
        manager.initializeData()
        manager.authorize()
        val (token, error) = awaitResult()
        assertNull(error)
        val account = backend.accountOf(token!!.accessToken)!!
        assertEquals(listOf(manager.account), accounts)
        assertTrue(manager.isLoggedIn() && manager.isGuest() && manager.isGuestCurrentAccount() && token.isGuest)
        assertEquals(account.id, manager.currentAccountId)
        assertEquals(account.id, manager.getMobileId())
        assertEquals(account.userGameId, manager.currentUserGameId)
        assertEquals(token.accessToken, manager.accessTokenValue)
        // The progress dialog was attached during sign-in and is no longer in the fragment list
        // once the result arrives.
        assertTrue("ProgressDialogFragment" in attached)
        assertTrue(compose.activity.supportFragmentManager.fragments.none { it.javaClass.simpleName == "ProgressDialogFragment" })
        // kept for the next start: the token, the guest session and its window, and in the database
        assertEquals(token, TokenManager(storage, null, null, null).currentToken)
        assertTrue(storage.loadBoolean("guest_session") && storage.loadLong("last_init", 0L) > 0L)
        // The database holds the same serialised token that TokenManager produces.
        assertEquals(manager.tokenManager.serializeCurrentToken(), databaseToken(manager))
    }

    /**
     * Without an accepted EULA, authorize shows the EULA first and reports nothing until it is
     * accepted. After a simulated reinstall, accepting again yields the token kept in the
     * database.
     */
    @Test
    fun acceptingTheEulaReadsTheDatabaseTokenOrSignsInAsGuest() {
        val first = build()
        first.authorize()
        // The EULA appears after authorize returns, so the compose tree is polled for its title.
        waitFor { compose.onAllNodesWithText(app.getString(R.string.eula_title)).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(results.isEmpty())
        compose.onNodeWithText(app.getString(R.string.eula_accept_text)).performClick()
        val (token, _) = awaitResult()
        assertEquals(first.tokenManager.serializeCurrentToken(), databaseToken(first))

        // the game reinstalled: nothing kept on the device, the database still holds the token
        storage.removeValue(TokenManager.KEY_ACCESS_TOKEN)
        storage.removeValue(EulaViewModel.LICENSE_ACCEPTED_KEY)
        build().authorize()
        waitFor { compose.onAllNodesWithText(app.getString(R.string.eula_accept_text)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(app.getString(R.string.eula_accept_text)).performClick()
        // awaitResult(2) returns the newest result, which must carry the token issued before the
        // reinstall.
        assertEquals(token, awaitResult(2).first)
    }

    @Test
    fun logoutClearsTokenAccountAndDatabase() {
        acceptedEula()
        val manager = build()
        manager.authorize()
        val token = awaitResult().first!!
        manager.logout()
        // The backend drops the token asynchronously, so the test polls until accountOf no longer
        // finds it.
        waitFor { backend.accountOf(token.accessToken) == null }
        assertEquals(1, logouts)
        assertFalse(manager.isLoggedIn())
        assertNull(manager.account)
        assertNull(TokenManager(storage, null, null, null).currentToken)
        assertNull(databaseToken(manager))
    }

    /**
     * Only the second config sets default_notification_color, so exactly one of the two managers
     * asks for a push token.
     */
    @Test
    fun pushTokenIsAskedOnlyWithANotificationIconOrColour() {
        build().getPushToken()
        build("""{"default_notification_color":-16776961}""").getPushToken()
        compose.waitForIdle()
        // Each request here ends in this error log line, so counting the lines counts the managers
        // that asked.
        val asked = ShadowLog.getLogs().filter { it.msg.startsWith("getPushToken->OnCompleteListener<InstallationTokenResult> error") }
        assertEquals(1, asked.size)
    }

    @Test
    fun activityResultsReachTheSocialNetworks() {
        val manager = build()
        val token = issueToken()
        // Same JSON shape as storeToken, but with a provider and is_guest false.
        val portalToken = """{"access_token":"$token","expires":${System.currentTimeMillis() + 3_600_000},"token_type":"Bearer","provider":"portal101xp","is_guest":false}"""
        manager.onActivityResult(13304, Activity.RESULT_OK, Intent().putExtra(PortalAuthorizeViewModel.EXTRA_TOKEN, portalToken))
        val (result, error) = awaitResult()
        assertNull(error)
        assertEquals("portal101xp", result!!.provider)
        waitFor { manager.account != null }
        assertEquals(backend.accountOf(token)!!.id, manager.currentAccountId)
        // A cancelled result with no data is the second result and reports ERROR_CANCELED.
        manager.onActivityResult(13304, Activity.RESULT_CANCELED, null)
        assertEquals(BaseErrorType.ERROR_CANCELED, awaitResult(2).second!!.errorType)
    }

    @Test
    fun aGuestSessionOlderThan24HoursIsWarnedNotSignedIn() {
        acceptedEula()
        storeToken()
        storage.saveBoolean("guest_session", true)
        storage.saveLong("last_init", System.currentTimeMillis() - 23 * 3_600_000L)
        val inWindow = build()
        inWindow.initializeData()
        assertFalse(inWindow.guestSessionTimeout)

        storage.saveLong("last_init", System.currentTimeMillis() - 25 * 3_600_000L)
        val late = build()
        late.initializeData()
        assertTrue(late.guestSessionTimeout)
        late.authorize()
        // The fragment name is matched exactly, including its final s.
        waitFor { "WarningDialogFragments" in attached }
        assertTrue(results.isEmpty())
    }

    @Test
    fun aFailingTokenCheckRemovesTheTokenAndSignsInAgain() {
        acceptedEula()
        storeToken("revoked")
        storage.saveBoolean("guest_session", true)
        val manager = build()
        manager.authorize()
        awaitResult()
        assertEquals(1, logouts)
        assertEquals(manager.tokenManager.serializeCurrentToken(), databaseToken(manager))
        assertNotEquals("revoked", manager.accessTokenValue)
    }

    @Test
    fun guestChosenWhileAlreadyAGuestIsReportedAsCancelled() {
        acceptedEula()
        build().apply { authorize() }
        awaitResult()
        val manager = build("{}")
        manager.initializeData()
        manager.authorizeAction()
        waitFor { "AuthorizeDialogFragment" in attached }
        // The guest choice is made through the activity-scoped AuthorizeViewModel's listener
        // rather than by tapping the screen.
        ViewModelProvider(compose.activity)[AuthorizeViewModel::class.java].authorizeActionsListener!!.onGuestClick()
        assertEquals(BaseErrorType.ERROR_CANCELED, awaitResult(2).second!!.errorType)
    }

    companion object {
        /**
         * Default remote config for build(); with guest_only_auth set, authorize signs in as a
         * guest.
         */
        const val GUEST_ONLY = """{"guest_only_auth":true}"""
    }
}
