package com.fensavik.authorize.dialogs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.percentOffset
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import androidx.test.espresso.Espresso
import com.fensavik.api.ApiManager
import com.fensavik.authorize.AuthorizeListener
import com.fensavik.authorize.AuthorizeManager
import com.fensavik.authorize.R
import com.fensavik.authorize.account.Account
import com.fensavik.authorize.dialogs.AuthorizeWarningType.*
import com.fensavik.authorize.dialogs.view_models.PortalAuthorizeViewModel
import com.fensavik.authorize.firebase.database.tables.TableUserTokenData
import com.fensavik.authorize.social_networks.SocialNetworkManager
import com.fensavik.authorize.social_networks.components.SocialNetworkPortal
import com.fensavik.authorize.social_networks.entities.FensaVikSocialFriend
import com.fensavik.authorize.social_networks.interfaces.SocialFunction
import com.fensavik.authorize.social_networks.utils.Platform101XPSNType
import com.fensavik.authorize.token.FensaVikToken
import com.fensavik.base.BaseManager
import com.fensavik.base.Storage
import com.fensavik.base.dialogs.view_models.EulaViewModel
import com.fensavik.base.error.BaseErrorType
import com.fensavik.base.error.FensaVikError
import com.fensavik.base.interfaces.EventUpdateListener
import com.fensavik.stubs.backend.StandInBackend
import com.google.firebase.database.FirebaseDatabase
import com.vk.api.sdk.VK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import kotlin.concurrent.thread
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * Each sign-in screen opened through AuthorizeManager (built as the game builds it) over the game's
 * activity, against the stand-in backend; the EULA is already accepted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h800dp")
class AuthorizeScreensTest {
    /**
     * Compose rule over an AppCompatActivity; dialogs attach to its supportFragmentManager and
     * their texts are found through its semantics tree.
     */
    @get:Rule val compose = createAndroidComposeRule<AppCompatActivity>()
    @get:Rule val folder = TemporaryFolder()
    private lateinit var backend: StandInBackend
    /**
     * Built again in setUp for every test.
     */
    private lateinit var manager: AuthorizeManager
    private val app get() = compose.activity.application
    /**
     * In arrival order; result(count) reads the count-th entry, so each test numbers its results
     * by their place across the whole test.
     */
    private val results = mutableListOf<Pair<FensaVikToken?, FensaVikError?>>()
    /**
     * Names of the listener callbacks that ran, in order: "logout", "sendLogs" or "showProfile".
     */
    private val calls = mutableListOf<String>()
    /**
     * Counts destroyEventListener calls, which closing the profile triggers in the profile test.
     */
    private var profilesClosed = 0
    private val attached = mutableListOf<String>()

    private val listener = object : AuthorizeListener {
        override fun onAuthorizeResult(token: FensaVikToken?, error: FensaVikError?) { results += token to error }
        override fun onGetAccountResult(account: Account, error: FensaVikError?) {}
        override fun onGetSocialFriendsResult(friends: MutableList<FensaVikSocialFriend>?, error: FensaVikError?) {}
        override fun onInviteResult(error: FensaVikError?) {}
        override fun updateInfo() {}
        override fun logout() { calls += "logout" }
        override fun onSendLogs(dialogName: String) { calls += "sendLogs" }
        override fun destroyEventListener() { profilesClosed++ }
        override fun addEventUpdateListener(listener: EventUpdateListener) {}
        override fun onShowProfile() { calls += "showProfile" }
    }

    @Before
    fun setUp() {
        backend = StandInBackend(folder.root).start()
        System.setProperty("com.fensavik.api.host", backend.url)
        FirebaseDatabase.getInstance().getReference(TableUserTokenData.TABLE_NAME).removeValue(null)
        // VK's stand-in answers a login at once: with no token given, the login fails
        VK.logout(); VK.token = null; VK.error = null
        // The two URLs are the ones browserFor registers and openedUrl compares against.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("com.fensavik.sdk.remote_config",
            """{"auto_login_enabled":false,"vk_sdk_application_id":51,"web_support_url":"$SUPPORT_URL",
                "license_agreement_url":"$EULA_URL"}""").commit()
        // With the EULA already accepted, authorize goes straight to the sign-in dialog.
        Storage(app).saveBoolean(EulaViewModel.LICENSE_ACCEPTED_KEY, true)
        compose.activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) { attached += f.javaClass.simpleName }
        }, false)
        // As in the game: one ApiManager handed to both BaseManager and AuthorizeManager.
        val api = ApiManager.Builder().build()
        val base = BaseManager.Builder(compose.activity).setApiManager(api).build()
        manager = AuthorizeManager.Builder(compose.activity).setApiManager(api).setBaseManager(base)
            .setAuthorizeListener(listener).build()
    }

    @After
    fun tearDown() {
        System.clearProperty("com.fensavik.api.host")
        backend.stop()
    }

    /** Waits as the device does, running what the answers post to the main looper. */
    private fun waitFor(condition: () -> Boolean) = com.fensavik.waitFor(10_000, condition)

    private fun text(id: Int) = app.getString(id)
    /**
     * Menu entries are matched in upper case, e.g. menu(R.string.logout) looks for the upper-case
     * form of that string.
     */
    private fun menu(id: Int) = text(id).uppercase()
    private fun await(text: String) =
        waitFor { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    /** The newest dialog is drawn last, over the routes left below it. */
    private fun top(text: String) = compose.onAllNodesWithText(text).onLast()
    /**
     * Each text is awaited first and then its newest node is asserted displayed, so a text also
     * present on a dialog below still passes.
     */
    private fun shown(vararg texts: String) = texts.forEach { await(it); top(it).assertIsDisplayed() }
    /**
     * Passes only when no node anywhere carries the text, including dialogs left below the top
     * one.
     */
    private fun gone(vararg texts: String) = texts.forEach { compose.onNodeWithText(it).assertDoesNotExist() }
    /**
     * Idling Compose after the tap lets the dialog change settle before the next step.
     */
    private fun click(text: String) { await(text); top(text).performClick(); compose.waitForIdle() }
    /**
     * Returns the count-th result, counted from 1, once at least that many have arrived.
     */
    private fun result(count: Int): Pair<FensaVikToken?, FensaVikError?> {
        waitFor { results.size >= count }
        compose.waitForIdle()
        return results[count - 1]
    }
    /**
     * A missing error also fails, since errorType is then null.
     */
    private fun cancelled(count: Int) = assertEquals(BaseErrorType.ERROR_CANCELED, result(count).second?.errorType)
    /**
     * True only while a ProgressDialogFragment is still in the fragment list; attached tells
     * whether one was ever shown.
     */
    private fun progressShown() = compose.activity.supportFragmentManager.fragments.any { it.javaClass.simpleName == "ProgressDialogFragment" }
    /**
     * The log line naming the network's type string is the sign, read here, that
     * SocialNetworkManager started that network's sign-in.
     */
    private fun authorizeStarted(type: Platform101XPSNType) =
        ShadowLog.getLogs().any { it.msg.startsWith("SocialNetworkManager authorize ${type.type},") }
    /**
     * Registers an activity in package "browser" that resolves ACTION_VIEW for the URL; without it
     * no app can open the link.
     */
    private fun browserFor(url: String) = shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)),
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
    /**
     * Idles first so a pending startActivity is recorded, then returns the data URI of the next
     * started intent, or null if none.
     */
    private fun openedUrl(): String? { compose.waitForIdle(); return shadowOf(app).nextStartedActivity?.dataString }

    /** The guest button's left end: the info icon beside its label takes the taps around itself. */
    private fun tapGuest() {
        await(text(R.string.continue_as_guest))
        // percentOffset(0.1f, 0.5f) is 10% across and halfway down the button, left of the info
        // icon.
        compose.onNodeWithText(text(R.string.continue_as_guest)).performTouchInput { click(percentOffset(0.1f, 0.5f)) }
        compose.waitForIdle()
    }

    /**
     * count is taken before the action so the wait matches this sign-in; e.g. with two results
     * already, it waits for the third.
     */
    private fun signInAsGuest(): FensaVikToken {
        val count = results.size + 1
        manager.authorizeAction()
        tapGuest()
        return result(count).first!!
    }

    /** A portal account signs in on the portal's page, which hands its token back to the activity. */
    private fun portalAnswers(): FensaVikToken {
        // Ann is added once per test, since portalAnswers can run several times in one test.
        if (backend.accounts.values.none { it.name == "Ann" }) backend.addUser("Ann", "secret")
        var issued: String? = null
        var failure: Exception? = null
        // A separate ApiManager signs Ann in with her password to obtain a real backend token for
        // the portal answer.
        ApiManager.Builder().build().signIn("Ann", "secret") { t, e -> issued = t?.access_token; failure = e }
        waitFor { issued != null || failure != null }
        assertNull(failure)
        val count = results.size + 1
        // The token travels as JSON in PortalAuthorizeViewModel.EXTRA_TOKEN with a one-hour
        // expiry, provider portal101xp and is_guest false.
        manager.onActivityResult(SocialNetworkPortal.REQUEST_CODE, Activity.RESULT_OK, Intent().putExtra(PortalAuthorizeViewModel.EXTRA_TOKEN,
            """{"access_token":"$issued","expires":${System.currentTimeMillis() + 3_600_000},"token_type":"Bearer","provider":"portal101xp","is_guest":false}"""))
        return result(count).first!!
    }

    @Test
    fun authorizeDialogCancelsOrSignsInAsGuestOnce() {
        manager.authorize()
        shown(text(R.string.login), text(R.string.login_text), text(R.string.sign_in_101xp), text(R.string.continue_as_guest),
            text(R.string.cancel))
        click(text(R.string.cancel))
        cancelled(1)
        gone(text(R.string.login_text))

        manager.authorizeAction()
        tapGuest()
        val (token, error) = result(2)
        assertNull(error)
        assertTrue(token!!.isGuest && manager.isGuestCurrentAccount())
        assertEquals(manager.currentAccountId, backend.accountOf(token.accessToken)!!.id)
        assertTrue("ProgressDialogFragment" in attached && !progressShown())
        gone(text(R.string.login_text))

        // a guest choosing guest again is a cancel; a guest's cancel opens the profile instead
        manager.authorizeAction()
        tapGuest()
        cancelled(3)
        manager.authorizeAction()
        click(text(R.string.cancel))
        assertEquals(listOf("showProfile"), calls)
        // showProfile ran instead of a fourth result, so results stays at three.
        assertEquals(3, results.size)

        // a signed-in account's cancel is a cancel that closes the dialog, not a guest sign-in
        val account = backend.accountOf(portalAnswers().accessToken)
        manager.authorizeAction()
        click(text(R.string.cancel))
        cancelled(5)
        gone(text(R.string.login_text))
        // The current token still belongs to Ann's account, so the cancel did not start a guest
        // sign-in.
        assertEquals(account, backend.accountOf(manager.accessTokenValue!!))
    }

    @Test
    fun aProgressHiddenFromAnotherThreadRightAfterItsShowIsHidden() {
        // Show and hide run back to back on a worker thread; the fragment still attaches, but the
        // hide must take effect so no progress fragment remains.
        thread { manager.dialogsManager.showProgressDialog(); manager.dialogsManager.hideProgressDialog() }.join()
        compose.waitForIdle()
        assertTrue("ProgressDialogFragment" in attached)
        assertFalse(progressShown())
    }

    @Test
    fun networkButtonEndsTheSessionStoresItAndStartsThatNetwork() {
        signInAsGuest()
        manager.authorizeAction()
        compose.onNodeWithContentDescription("vk").performClick()
        compose.waitForIdle()
        assertEquals(listOf("logout"), calls)
        assertFalse(manager.isLoggedIn())
        // selected_button keeps the ordinal of the chosen Platform101XPSNType; -1 is the default
        // read back when nothing is stored.
        assertEquals(Platform101XPSNType.VK.ordinal, Storage(app).loadInt("selected_button", -1))
        assertTrue(authorizeStarted(Platform101XPSNType.VK) && "ProgressDialogFragment" in attached)
        assertEquals(BaseErrorType.ERROR_EXCEPTION, result(2).second?.errorType)
        gone(text(R.string.login_text))
    }

    @Test
    fun portalButtonStartsThePortalAndItsAnswerSignsInBehindTheProgressDialog() {
        manager.authorizeAction()
        click(text(R.string.sign_in_101xp))
        assertTrue(authorizeStarted(Platform101XPSNType.PORTAL))
        assertEquals(Platform101XPSNType.PORTAL.ordinal, Storage(app).loadInt("selected_button", -1))
        // Starting the portal shows no progress dialog; only its returned answer does.
        assertTrue(attached.none { it == "ProgressDialogFragment" })

        val token = portalAnswers()
        assertTrue("ProgressDialogFragment" in attached && !progressShown())
        assertEquals("portal101xp", token.provider)
        assertFalse(manager.isGuestCurrentAccount())
        manager.logout()
        signInAsGuest()
        // Two attachments: the portal answer and the guest sign-in each showed the progress dialog
        // once.
        assertEquals(2, attached.count { it == "ProgressDialogFragment" })
        assertFalse(progressShown())
        // a refused sign-in hides it too
        manager.onActivityResult(SocialNetworkPortal.REQUEST_CODE, Activity.RESULT_CANCELED, Intent())
        cancelled(3)
        assertEquals(3, attached.count { it == "ProgressDialogFragment" })
        assertFalse(progressShown())
    }

    @Test
    fun profileOfAFullAccountShowsItsRowsLinksAndCloses() {
        portalAnswers()
        manager.showProfile()
        val account = manager.account!!
        shown(text(R.string.player_profile), "Ann", "${account.portalId}", "${account.userGameId}")
        // A full account's profile has no "log in with" row, which a guest's profile shows.
        gone(text(R.string.log_in_with))

        // no app opens the EULA: its warning, then back to the profile
        click(menu(R.string.eula_btn_text))
        shown(text(R.string.p101xp_eula_warning))
        click(text(R.string.p101xp_ok))
        shown(text(R.string.player_profile))
        // With a handler registered, the same button now starts a VIEW intent carrying the URL.
        browserFor(EULA_URL)
        click(menu(R.string.eula_btn_text))
        assertEquals(EULA_URL, openedUrl())

        click(menu(R.string.collect_logs))
        assertEquals(listOf("sendLogs"), calls)
        browserFor(SUPPORT_URL)
        click(menu(R.string.report))
        assertEquals(SUPPORT_URL, openedUrl())
        // Opening support also sends an sdk_support_open event and an upload to the backend; both
        // arrive asynchronously, so the test polls.
        waitFor { backend.events.any { it["event_type"] == "sdk_support_open" } && backend.uploads.isNotEmpty() }
        // single() fails if more than one upload arrived.
        assertEquals(account.accountId, backend.uploads.single().accountId)

        // onLast picks the profile's close button in case a lower dialog has one too.
        compose.onAllNodesWithContentDescription("Close button").onLast().performClick()
        // Closing the profile is reported as a cancel, result 2 after the portal sign-in, and
        // calls destroyEventListener once.
        cancelled(2)
        gone(text(R.string.player_profile))
        assertEquals(1, profilesClosed)
        waitFor { backend.events.any { it["event_type"] == "sdk_profile_close" } }
    }

    @Test
    fun profileOfAGuestBindsOrSignsInToAnotherAccount() {
        signInAsGuest()
        manager.showProfile()
        shown(text(R.string.player_profile), "Guest", text(R.string.log_in_with), text(R.string.enter_to_another_account))
        gone(text(R.string.id))
        click(text(R.string.bind_sn))
        shown(text(R.string.save_game_progress), text(R.string.guest_session_auth_save_text))
        gone(text(R.string.player_profile))
        // Closes the save-progress dialog so the profile can be opened again.
        click(text(R.string.cancel))

        manager.showProfile()
        click(text(R.string.enter_to_another_account))
        shown(text(R.string.login), text(R.string.login_text))
    }

    @Test
    fun logoutWarnsAGuestFirstAndLogsAFullAccountOut() {
        signInAsGuest()
        manager.showProfile()
        click(menu(R.string.logout))
        shown(text(R.string.guest_session_save_text), text(R.string.exit))
        // Still signed in and no callbacks: the warning alone does not log out.
        assertTrue(manager.isLoggedIn() && calls.isEmpty())
        click(text(R.string.exit))
        assertEquals(listOf("logout"), calls)

        val token = portalAnswers()
        manager.showProfile()
        click(menu(R.string.logout))
        waitFor { backend.accountOf(token.accessToken) == null }
        assertEquals(listOf("logout", "logout"), calls)
        assertFalse(manager.isLoggedIn())
        gone(text(R.string.player_profile), text(R.string.guest_session_save_text))
    }

    @Test
    fun deleteConfirmsAGuestAtOnceAndLetsAFullAccountChooseWhat() {
        val guest = signInAsGuest()
        manager.showProfile()
        click(menu(R.string.btn_delete_account))
        shown(text(R.string.confirm_delete_account_title), text(R.string.confirm_delete_account_text))
        gone(text(R.string.character_delete_button))
        click(text(R.string.confirm))
        // The guest's deletion ends in a logout, the first entry of calls.
        waitFor { calls.isNotEmpty() }
        assertTrue(backend.accounts.values.single { it.name == "Guest" }.deleted && backend.accountOf(guest.accessToken) == null)

        portalAnswers()
        manager.showProfile()
        click(menu(R.string.btn_delete_account))
        click(text(R.string.character_delete_button))
        shown(text(R.string.confirm_delete_character_text))
        click(text(R.string.confirm))
        val ann = backend.accounts.values.single { it.name == "Ann" }
        // Character deletion clears Ann's userGameId on the backend asynchronously, so the test
        // polls for it.
        waitFor { ann.userGameId == null }
        assertFalse(ann.deleted || manager.isLoggedIn())

        // Ann signs in again with a new token before the account deletion.
        portalAnswers()
        manager.showProfile()
        click(menu(R.string.btn_delete_account))
        click(text(R.string.account_delete_button))
        shown(text(R.string.attention_delete_account_title), text(R.string.attention_delete_account_text))
        click(text(R.string.attention_delete_account_text_yes))
        shown(text(R.string.confirm_delete_account_text))
        click(text(R.string.confirm))
        waitFor { ann.deleted }
        // One logout per deletion: the guest, the character and the account.
        assertEquals(listOf("logout", "logout", "logout"), calls)
    }

    @Test
    fun eachWarningTypeShowsItsTextsAndButtons() {
        val texts = mapOf(GUEST_AUTHORISE_WARNING to R.string.guest_session_save_text, GUEST_LOGOUT_WARNING to R.string.guest_session_save_text,
            ACCOUNT_HAS_BIND_WARNING to R.string.warning_bind_text, HAS_BIND_PROGRESS_WARNING to R.string.bind_warning_text,
            FACEBOOK_WARNING to R.string.facebook_bind_warning, TO_MANY_OPERATIONS_WARNING to R.string.meny_operations_warning_test,
            USER_NOT_LOGGED_IN_WARNING to R.string.not_logged_in_message, ACCOUNT_NO_PROGRESS_WARNING to R.string.no_progress_warning_text,
            ACCOUNT_DELETED_WARNING to R.string.delete_warning_text, ACCOUNT_BAN to R.string.ban_warning_text,
            ACCOUNT_EMAIL_BUSIED to R.string.email_already_busied_text)
        val buttons = mapOf(GUEST_AUTHORISE_WARNING to listOf(R.string.bind, R.string.cancel),
            GUEST_LOGOUT_WARNING to listOf(R.string.bind, R.string.exit, R.string.cancel),
            ACCOUNT_HAS_BIND_WARNING to listOf(R.string.close), FACEBOOK_WARNING to listOf(R.string.close))
        val all = listOf(R.string.bind, R.string.exit, R.string.cancel, R.string.close, R.string.ok)
        // Set equality forces texts to cover every enum value, so a new warning type fails here
        // until its text is listed.
        assertEquals(AuthorizeWarningType.values().toSet(), texts.keys)
        for (type in AuthorizeWarningType.values()) {
            manager.showWarningDialog(type, null)
            val shownButtons = buttons[type] ?: listOf(R.string.ok)
            shown(text(R.string.attention), text(texts.getValue(type)), *shownButtons.map(::text).toTypedArray())
            // Labels from all that this type does not show must be absent; e.g.
            // GUEST_AUTHORISE_WARNING shows neither exit, close nor ok.
            gone(*(all - shownButtons.toSet()).map(::text).toTypedArray())
            // Dismissed before the next type so its texts cannot satisfy the next checks.
            manager.dialogsManager.dismissDialogs()
            compose.waitForIdle()
        }
    }

    @Test
    fun warningButtonsExitBindWithOrWithoutANetworkAndCancelPerType() {
        signInAsGuest()
        // cancel: with no network, a bind warning closes, the others reopen the profile; both report a cancel
        manager.showWarningDialog(ACCOUNT_HAS_BIND_WARNING, null)
        click(text(R.string.close))
        cancelled(2)
        gone(text(R.string.player_profile), text(R.string.warning_bind_text))
        manager.showWarningDialog(FACEBOOK_WARNING, null)
        click(text(R.string.close))
        cancelled(3)
        shown(text(R.string.player_profile))
        // A warning given a network hides the profile while it is shown; its cancel brings the
        // profile back.
        manager.showWarningDialog(GUEST_AUTHORISE_WARNING, Platform101XPSNType.VK)
        gone(text(R.string.player_profile))
        click(text(R.string.cancel))
        cancelled(4)
        shown(text(R.string.player_profile))
        // back is the cancel of a warning with only an OK that doesn't bind
        manager.showWarningDialog(TO_MANY_OPERATIONS_WARNING, null)
        await(text(R.string.meny_operations_warning_test))
        // Back is pressed only after the warning's text is on screen, so it reaches the dialog.
        Espresso.pressBack()
        cancelled(5)
        shown(text(R.string.player_profile))

        // yes: signs in with the given network, or opens the sign-in dialog in its bind form
        manager.showWarningDialog(HAS_BIND_PROGRESS_WARNING, Platform101XPSNType.VK)
        click(text(R.string.ok))
        assertTrue(authorizeStarted(Platform101XPSNType.VK))
        assertEquals(BaseErrorType.ERROR_EXCEPTION, result(6).second?.errorType)
        manager.showWarningDialog(GUEST_AUTHORISE_WARNING, null)
        click(text(R.string.bind))
        shown(text(R.string.save_game_progress))
        // Closes the bind form of the sign-in dialog without a result.
        manager.dialogsManager.dismissDialogs()

        manager.showWarningDialog(GUEST_LOGOUT_WARNING, null)
        click(text(R.string.exit))
        assertEquals(listOf("logout"), calls)
        assertFalse(manager.isLoggedIn())
        // The bind form and the exit added no results, so there are still six.
        assertEquals(6, results.size)
    }

    /**
     * SocialFunction stub whose only behaviour is its invite flag; opened counts
     * inviteFriendsShowDialog calls.
     */
    private class Invites(val enabled: Boolean) : SocialFunction {
        var opened = 0
        override fun inviteFriendsShowDialog() { opened++ }
        override fun isEnabledInviteFriends() = enabled
        override fun isEnabledJoinToGroup() = false
        override fun isEnabledSendPost() = false
        override fun joinToGroup() {}
        override fun loadSNPosts() {}
        override fun sendApplicationInvite() {}
        override fun sendPost(postIndex: Int) {}
    }

    @Test
    fun inviteDialogListsTheNetworksThatInviteAndCancels() {
        val vk = Invites(true)
        // Only vkontakte's invites are enabled, so odnoklassniki gets no button in the dialog.
        val networks = SocialNetworkManager(null, "client", emptyMap(), mapOf("vkontakte" to vk, "odnoklassniki" to Invites(false)), emptyMap())
        var cancels = 0
        // The lambda is the dialog's cancel callback, counted in cancels.
        manager.dialogsManager.showInviteDialog(networks) { cancels++ }
        shown(text(R.string.invite_friends))
        compose.onNodeWithContentDescription("odnoklassniki").assertDoesNotExist()
        click(text(R.string.cancel))
        assertEquals(1, cancels)
        gone(text(R.string.invite_friends))

        manager.dialogsManager.showInviteDialog(networks) { cancels++ }
        await(text(R.string.invite_friends))
        // Tapping vkontakte opens its invite once and closes the dialog without calling the cancel
        // callback, so cancels stays at 1.
        compose.onNodeWithContentDescription("vkontakte").performClick()
        compose.waitForIdle()
        assertEquals(1 to 1, vk.opened to cancels)
        gone(text(R.string.invite_friends))
    }

    companion object {
        /**
         * The two URLs written into the remote config in setUp; openedUrl must return them
         * exactly.
         */
        const val EULA_URL = "https://eula.example/terms"
        const val SUPPORT_URL = "https://support.example/form"
    }
}
