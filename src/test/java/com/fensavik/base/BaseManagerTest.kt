package com.fensavik.base

import androidx.appcompat.app.AppCompatActivity
import com.fensavik.base.config.ConfigResultListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BaseManagerTest {

    @Test
    fun buildsWithoutApiManager() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var result: Exception? = null
        val manager = BaseManager.Builder(activity)
            .setConfigResultListener(object : ConfigResultListener {
                override fun netConfigResult(e: Exception?) { result = e }
            }).build()
        ShadowLooper.idleMainLooper()
        assertEquals("Config name is empty, please check strings.xml of AndroidManifest metadata!", result?.message)
        assertEquals(1, manager.getSessionNumber())
    }
}
