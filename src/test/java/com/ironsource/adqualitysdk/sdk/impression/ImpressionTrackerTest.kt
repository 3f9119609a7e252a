/*
 * Checks ImpressionTracker through LayoutTracker, which tracks FrameLayouts, records every session
 * it creates and takes a layout's WebView children as its collected web views. The config set
 * before trackWithId decides whether all objects share one session or each gets its own, whether
 * web views are collected and whether a web view hash is attached. Each call adds an impression
 * whose sessionId and webView fields the tests read. The optional ViewFinder adds further web
 * views.
 */
package com.ironsource.adqualitysdk.sdk.impression

import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImpressionTrackerTest {

    /** Tracks layouts; their WebView children are the collected web views. */
    private class LayoutTracker(finder: ViewFinder?) : ImpressionTracker<FrameLayout>(finder) {
        /**
         * Every session created, in creation order.
         */
        val sessions = mutableListOf<ImpressionSession>()
        override fun createSession() = ImpressionSession().also { sessions += it }
        /**
         * Overrides no members, so the interface's defaults apply.
         */
        override fun createViewMapper() = object : ViewMapper<WebView, FrameLayout> {}
        override fun collectWebViews(layout: FrameLayout, target: MutableList<WebView>) {
            (0 until layout.childCount).map(layout::getChildAt).filterIsInstanceTo(target)
        }
        override fun findView(layout: FrameLayout): View = layout
        /**
         * optString gives "" for an impression without a sessionId.
         */
        fun sessionIds() = impressions.map { it.optString("sessionId") }
    }

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun sessionsAreSharedOrPerObject() {
        val shared = LayoutTracker(null)
        // Enabled with a session key and allowed URLs, both objects land in one started, allowed
        // session.
        shared.config.setEnabled(true).setSessionKey("key").setAllowedUrls(listOf("https://ads.example/"))
        shared.trackWithId(FrameLayout(context), "one")
        shared.trackWithId(FrameLayout(context), "two")
        val session = shared.sessions.single()
        assertTrue(session.isStarted && session.isAllowed)
        assertEquals(listOf("https://ads.example/"), session.allowedUrls)
        assertEquals(listOf("one", "two"), shared.sessionIds())

        // Without a session key nothing may be reported by the session, though it still starts.
        val perObject = LayoutTracker(null)
        perObject.config.setEnabled(true).setPerObjectSessions(true)
        val first = FrameLayout(context)
        perObject.trackWithId(first, "one")
        perObject.trackWithId(FrameLayout(context), "two")
        // Tracking first again reuses its session and replaces its id, so the two sessions read
        // ["three", "two"].
        perObject.trackWithId(first, "three")
        assertEquals(2, perObject.sessions.size)
        assertFalse(perObject.sessions[0].isAllowed)
        assertEquals(listOf("three", "two"), perObject.sessions.map { it.getSessionId(null) })
        // A null list of extra URLs keeps the empty one.
        assertEquals(emptyList<String>(), perObject.config.setExtraUrls(null).extraUrls)
    }

    /** Collected and found web views are joined once each, and the first one's hash becomes the session id. */
    @Test
    fun webViewsAreAttachedToTheSession() {
        val collected = WebView(context)
        val found = WebView(context)
        // The finder returns collected too, yet it is listed once.
        val tracker = LayoutTracker { listOf(collected, found) }
        tracker.config.setCollectViews(true).setAttachHash(true)
        tracker.trackWithId(FrameLayout(context).apply { addView(collected) }, "id")
        // The hash is hashCode in lowercase hex, and it is used as both the webView field and the
        // session id.
        val hash = Integer.toHexString(collected.hashCode())
        assertEquals(listOf(collected, found), tracker.sessions.single().webViews)
        assertEquals(hash, tracker.impressions.single().getString("webView"))
        assertEquals(listOf(hash), tracker.sessionIds())
    }

    /** With no web view yet, the impression goes without one, and a later layout attaches the views. */
    @Test
    fun webViewsAddedLaterAreAttachedOnLayout() {
        val tracker = LayoutTracker(null)
        tracker.config.setCollectViews(true)
        val layout = FrameLayout(context)
        tracker.trackWithId(layout, "id")
        assertFalse(tracker.impressions.single().has("webView"))
        val webView = WebView(context)
        layout.addView(webView)
        // layout() runs the pass at once, so no looper idling is needed before checking.
        layout.layout(0, 0, 10, 10)
        assertEquals(listOf(webView), tracker.sessions.single().webViews)
    }
}
