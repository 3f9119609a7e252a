/*
 * Drives OkAppInviteActivity with an app_id extra and plays the widget's part through the
 * WebView's client. The activity must load the invite page with JavaScript on and leave ordinary
 * links to the WebView. It must catch the okwidget result link, then finish with RESULT_OK and a
 * "result" or "error" extra chosen from the text.
 */
package ru.ok.android.sdk

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OkAppInviteActivityTest {

    /** Starts the invite and hands the widget's result page to its WebView; gives back the result intent. */
    private fun invite(result: String?): Intent {
        // The app_id 42 must appear as the query of the loaded widget URL.
        val activity = Robolectric.buildActivity(OkAppInviteActivity::class.java, Intent().putExtra("app_id", "42")).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webView)!!
        val client = shadowOf(webView).webViewClient
        assertEquals("https://widgets.ok.example/WidgetInvite?app_id=42", shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        // False means the WebView loads an ordinary page itself.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://widgets.ok.example/next"))
        // Uri.encode keeps the JSON's quotes and braces intact in the query, and true means the
        // activity takes this link.
        assertTrue(client.shouldOverrideUrlLoading(webView, "okwidget://result?result=" + Uri.encode(result)))
        assertTrue(activity.isFinishing)
        // Every call, failed invites too, expects RESULT_OK; only the extra's name tells success
        // from failure.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        return shadowOf(activity).resultIntent
    }

    @Test
    fun widgetResultComesBackAsTheActivityResult() {
        assertEquals("""{"code":"OK","id":1}""", invite("""{"code":"OK","id":1}""").getStringExtra("result"))
    }

    /** A failed invite gives its message; unparsable text or a failure with no message is given back as it is. */
    @Test
    fun failuresComeBackAsTheError() {
        assertEquals("no friends", invite("""{"code":"fail","message":"no friends"}""").getStringExtra("error"))
        assertEquals("oops", invite("oops").getStringExtra("error"))
        assertEquals("""{"code":"fail"}""", invite("""{"code":"fail"}""").getStringExtra("error"))
    }
}
