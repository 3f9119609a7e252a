/*
 * Starts an AppCompatActivity under Robolectric to check that its theme resolves colorPrimary and
 * that the base module's R class holds the NoActionBar theme id.
 */
package com.fensavik

import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    /** The activity only starts when the AppCompat theme of the compiled resources resolves. */
    @Test
    fun appCompatActivityStartsWithThemeFromResources() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val value = android.util.TypedValue()
        // With references resolved, data holds the final colour; it stays 0 if nothing resolved.
        activity.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true)
        assertNotEquals(0, value.data)
        assertNotEquals(0, com.fensavik.base.R.style.Theme_AppCompat_Light_NoActionBar)
    }
}
