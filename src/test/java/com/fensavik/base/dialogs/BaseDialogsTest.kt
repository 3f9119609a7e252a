/*
 * Checks the EULA, warning, troubles and logs dialogs by looking up their texts from string
 * resources, clicking them and asserting what each stores, opens, copies, uploads or zips. setUp
 * starts a backend, points the api at it through the com.fensavik.api.host property, fixes
 * ANDROID_ID and seeds the remote config with EULA_URL before the manager is built, so every
 * dialog reads that state. tearDown clears the property and stops the backend. The helpers wrap
 * Compose test lookups, and the waits poll the UI, backend.events or the zip for up to ten
 * seconds.
 */
package com.fensavik.base.dialogs

import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.preference.PreferenceManager
import androidx.test.espresso.Espresso
import com.fensavik.api.ApiManager
import com.fensavik.base.BaseManager
import com.fensavik.base.R
import com.fensavik.base.dialogs.view_models.EulaViewModel
import com.fensavik.stubs.backend.StandInBackend
import java.io.File
import java.time.Duration
import java.util.zip.ZipFile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Each dialog opened through BaseManager over the game's activity, against the stand-in backend
 * (analytics events and log uploads land there). `logcat` is the stand-in in src/test/bin.
 */
@RunWith(RobolectricTestRunner::class)
class BaseDialogsTest {
    @get:Rule val compose = createAndroidComposeRule<AppCompatActivity>()
    @get:Rule val folder = TemporaryFolder()
    private lateinit var backend: StandInBackend
    private lateinit var manager: BaseManager
    private val app get() = compose.activity.application

    @Before
    fun setUp() {
        backend = StandInBackend(folder.root).start()
        // Set before the ApiManager below is built, so its calls go to this backend.
        System.setProperty("com.fensavik.api.host", backend.url)
        // This is the device id the troubles dialog shows and copies, and the one uploads are
        // expected to carry.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, DEVICE_ID)
        // commit() writes synchronously, so the config with the EULA URL is stored before
        // BaseManager is built.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("com.fensavik.sdk.remote_config", """{"license_agreement_url":"$EULA_URL"}""").commit()
        manager = BaseManager.Builder(compose.activity).setApiManager(ApiManager.Builder().build()).build()
    }

    @After
    fun tearDown() {
        // Cleared so the host does not carry over into other test classes.
        System.clearProperty("com.fensavik.api.host")
        backend.stop()
    }

    private fun text(id: Int) = app.getString(id)
    private fun shown(vararg texts: String) = texts.forEach { compose.onNodeWithText(it).assertIsDisplayed() }
    private fun click(text: String) = compose.onNodeWithText(text).performClick()
    private fun gone(text: String) = compose.onNodeWithText(text).assertDoesNotExist()
    /**
     * Waits until some node carries the text, without asserting that it is displayed.
     */
    private fun awaitText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    private fun awaitEvent(event: String) = compose.waitUntil(10_000) { backend.events.any { it["event_type"] == event } }
    /**
     * Idles first so the click's startActivity has run; nextStartedActivity returns null when
     * nothing was started.
     */
    private fun openedUrl(): String? { compose.waitForIdle(); return shadowOf(app).nextStartedActivity?.dataString }

    @Test
    fun eulaAcceptIsStoredTrackedAndAuthorizes() {
        var accepted: Boolean? = null
        // The first lambda receives the accept result, and the second is the cancel action.
        manager.showEulaFragment({ accepted = it }) {}
        shown(text(R.string.eula_title), text(R.string.eula_message_text))
        click(text(R.string.eula_accept_text))
        gone(text(R.string.eula_title))
        assertEquals(true, accepted)
        // Acceptance is expected under LICENSE_ACCEPTED_KEY in the manager's storage.
        assertTrue(manager.storage.loadBoolean(EulaViewModel.LICENSE_ACCEPTED_KEY))
        awaitEvent("sdk_eula_accepted")
    }

    @Test
    fun eulaReadOpensTheConfiguredUrlInABrowser() {
        // Registers a browser activity that handles viewing EULA_URL.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(EULA_URL)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        manager.showEulaFragment({}) {}
        click(text(R.string.eula_read_text))
        assertEquals(EULA_URL, openedUrl())
        awaitEvent("sdk_eula_read")
    }

    @Test
    fun eulaBackRunsTheCancelAction() {
        var cancelled = false
        manager.showEulaFragment({}) { cancelled = true }
        shown(text(R.string.eula_title))
        // Back must dismiss the dialog and run the cancel action.
        Espresso.pressBack()
        gone(text(R.string.eula_title))
        assertTrue(cancelled)
    }

    @Test
    fun warningShowsItsTextsAndOkCloses() {
        manager.showWarningDialog("Update needed", "Please update the game")
        shown("Update needed", "Please update the game")
        click(text(R.string.warning_ok))
        gone("Update needed")
    }

    @Test
    fun sendLogsUploadsTheLogcatShowingStartThenSuccess() {
        // The hold file exists while the start text is checked and is deleted in finally, even
        // after a failed assertion, before the success wait.
        val hold = File("target/logcat.hold").apply { createNewFile() }
        try {
            manager.showTroublesDialog()
            shown(text(R.string.send_logs_title), text(R.string.send_logs_description))
            click(text(R.string.send_logs_send_button))
            shown(text(R.string.send_logs_send_start))
        } finally {
            hold.delete()
        }
        awaitText(text(R.string.send_logs_send_success))
        val upload = backend.uploads.single()
        // The upload must carry ANDROID_ID and the file name app_client.txt.
        assertEquals(DEVICE_ID to "app_client.txt", upload.deviceId to upload.fileName)
        assertTrue(upload.text, upload.text.contains("level 3 loaded"))
    }

    @Test
    fun sendLogsFailureOffersSendAgainAndARetrySucceeds() {
        val port = backend.url.substringAfterLast(':').toInt()
        // With the backend stopped the first send fails, and the failure text must appear.
        backend.stop()
        manager.showTroublesDialog()
        click(text(R.string.send_logs_send_button))
        awaitText(text(R.string.send_logs_send_failure))
        backend = StandInBackend(folder.root, port = port).start()
        // Advances the main looper clock two seconds, running tasks posted with a delay up to
        // then, before the retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        click(text(R.string.send_logs_send_button))
        awaitText(text(R.string.send_logs_send_success))
    }

    @Test
    fun sendLogsSupportOpensTheHelpPage() {
        manager.showTroublesDialog()
        click(text(R.string.send_logs_support_button))
        assertTrue(openedUrl()!!.endsWith("/help"))
    }

    @Test
    fun sendLogsCopiesTheDeviceId() {
        manager.showTroublesDialog()
        // The device id is shown as text, and clicking it copies it.
        click(DEVICE_ID)
        shown(text(R.string.send_logs_copy_to_clipboard_success))
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        assertEquals(DEVICE_ID, clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun logsYesZipsTheLogcatAndTheAppInfo() {
        manager.showLogs {}
        shown(text(R.string.send_logs_title))
        click(text(R.string.yes_button))
        gone(text(R.string.yes_button))
        val zip = File(app.cacheDir, "logs.zip")
        // ZipFile throws while the zip is missing or unreadable, so runCatching yields null and
        // the wait retries until the zip lists exactly appInfo.txt and app_client.txt.
        compose.waitUntil(10_000) {
            runCatching { ZipFile(zip).use { z -> z.entries().toList().map { it.name }.sorted() } }.getOrNull() ==
                listOf("appInfo.txt", "app_client.txt")
        }
    }

    @Test
    fun logsNoRunsTheCancelAction() {
        var cancelled = false
        manager.showLogs { cancelled = true }
        // The no button must close the dialog and run the cancel action.
        click(text(R.string.no_button))
        gone(text(R.string.no_button))
        assertTrue(cancelled)
    }

    private companion object {
        const val DEVICE_ID = "device-42"
        const val EULA_URL = "https://eula.example/terms"
    }
}
