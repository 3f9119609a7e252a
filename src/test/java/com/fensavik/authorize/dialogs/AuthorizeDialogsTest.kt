package com.fensavik.authorize.dialogs

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.percentOffset
import androidx.fragment.app.DialogFragment
import com.fensavik.authorize.R
import com.fensavik.authorize.account.Account
import com.fensavik.authorize.account.AccountManager
import com.fensavik.authorize.dialogs.actions_listener.AuthorizeActionsListener
import com.fensavik.authorize.dialogs.actions_listener.ProfileActionsListener
import com.fensavik.authorize.dialogs.actions_listener.WarningActionsListener
import com.fensavik.authorize.social_networks.SocialNetworkManager
import com.fensavik.authorize.social_networks.utils.Platform101XPSNType
import com.fensavik.authorize.support.SupportFunction
import com.fensavik.authorize.token.TokenManager
import com.fensavik.base.Storage
import com.fensavik.base.internal.StoreType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Each kind of sign-in dialog opened through DialogsManager over the game's activity; a button press reaches its listener. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h800dp")
class AuthorizeDialogsTest {
    @get:Rule val compose = createAndroidComposeRule<AppCompatActivity>()
    private val calls = mutableListOf<String>()
    private lateinit var dialogs: DialogsManager

    @Before
    fun setUp() {
        val activity = compose.activity
        val fragments = arrayOfNulls<DialogFragment>(DialogType.values().size)
        val storage = Storage(activity)
        dialogs = DialogsManager(fragments, null, storage, TokenManager(storage, null, null, null),
            AccountManager(null, storage, activity, null), null, StoreType.GOOGLE_PLAY, activity, DialogsUtils(fragments))
    }

    private fun text(id: Int) = compose.activity.getString(id)
    private fun shown(text: String) = compose.onNodeWithText(text).assertIsDisplayed()
    private fun tap(text: String) { compose.onNodeWithText(text).performClick(); compose.waitForIdle() }

    @Test
    fun authorizeDialogGuestButton() {
        dialogs.showAuthorizeDialogs(object : AuthorizeActionsListener {
            override fun onGuestClick() { calls += "guest" }
            override fun onAuthorizeClick(type: Platform101XPSNType) { calls += "authorize $type" }
            override fun onCancelClick() { calls += "cancel" }
        }, false, true)
        shown(text(R.string.login_text))
        // the button's left end: the info icon beside the label takes taps around it
        compose.onNodeWithText(text(R.string.continue_as_guest)).performTouchInput { click(percentOffset(0.1f, 0.5f)) }
        compose.waitForIdle()
        assertEquals(listOf("guest"), calls)
        assertFalse(dialogs.isDialogShowing(DialogType.DIALOG_AUTHORIZE))
    }

    @Test
    fun profileOfGuestOffersBindingAndLogsOut() {
        val support = object : SupportFunction {
            override fun initialize() {}
            override fun isEnabled() = true
            override fun isInitialized() = true
            override fun showSupportForm() { calls += "support form" }
            override fun updateDataFromConfig() {}
        }
        dialogs.showProfileDialogs(Account(1, 22, 333, 4, "Guest 4", null, true), support, object : ProfileActionsListener {
            override fun onCloseClick() { calls += "close" }
            override fun onAuthorizeClick(bind: Boolean) { calls += "authorize $bind" }
            override fun onLogoutClick() { calls += "logout" }
            override fun onDeleteAccountClick() {}
            override fun onDeleteCharacterClick() {}
            override fun onSendLogs() {}
            override fun onShowSupportForm() { calls += "support" }
            override fun onCancelClick() {}
            override fun onDismissDialog() {}
        })
        shown(text(R.string.player_profile))
        shown("Guest 4")
        shown(text(R.string.bind_sn))
        tap(text(R.string.report).uppercase())
        tap(text(R.string.logout).uppercase())
        assertEquals(listOf("support", "support form", "logout"), calls)
    }

    @Test
    fun warningExitAndProgressShownThenHidden() {
        dialogs.showWarningDialog(AuthorizeWarningType.GUEST_LOGOUT_WARNING, object : WarningActionsListener {
            override fun onExitClick() { calls += "exit" }
            override fun onCancelClick() { calls += "cancel" }
            override fun onBindYesClick() { calls += "bind" }
        })
        shown(text(R.string.guest_session_save_text))
        tap(text(R.string.exit))
        assertEquals(listOf("exit"), calls)

        dialogs.showProgressDialog()
        shown(text(R.string.loading))
        dialogs.hideProgressDialog()
        compose.waitForIdle()
        compose.onNodeWithText(text(R.string.loading)).assertDoesNotExist()
    }

    @Test
    fun inviteCancel() {
        dialogs.showInviteDialog(SocialNetworkManager(null, "client", emptyMap(), emptyMap(), emptyMap())) { calls += "cancel" }
        shown(text(R.string.invite_friends))
        tap(text(R.string.cancel))
        assertEquals(listOf("cancel"), calls)
        assertTrue(compose.activity.supportFragmentManager.fragments.none { it.isVisible })
    }
}
