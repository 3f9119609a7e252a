package com.fensavik.base.internal

import android.content.Context
import com.fensavik.api.ApiManager
import com.fensavik.api.results_listeners.SkinColorsLoadResultListener
import com.fensavik.base.BaseConfig
import com.fensavik.base.BaseManager
import com.fensavik.base.interfaces.SkinManagerLoadResultListener
import com.fensavik.base.report.CrashReportManager

/**
 * Loads the colours of the skin the config names from the CDN through ApiManager and hands them to
 * the game's listener.
 */
class SkinManager(
    private val context: Context,
    private val baseConfig: BaseConfig,
    private val crashReportManager: CrashReportManager,
    private val apiManager: ApiManager?,
    private val listener: SkinManagerLoadResultListener?
) {

    /**
     * Kept between calls, so a later loadSkin goes on using the versioned file.
     */
    private var styleFile = STYLE_FILE

    /**
     * Holds the last colours that loaded; a failed load leaves the previous ones in place.
     */
    var skinColors: Map<String, String> = emptyMap()
        private set

    /**
     * A version picks the style file of that version; null goes back to the plain one. The skin
     * is loaded again.
     */
    fun updateSkin(skinVersion: String?) {
        // For example, version "2" picks "colors_2.json".
        styleFile = skinVersion?.let { String.format(VERSIONED_STYLE_FILE, it) } ?: STYLE_FILE
        loadSkin()
    }

    fun loadSkin() {
        val skinName = baseConfig.getAppSkinName()
        // Fails at once through the listener, so the game hears back on this path too.
        if (skinName.isEmpty() || apiManager == null) {
            listener?.onSkinLoadResult(null, Exception("No skin name in the config or no ApiManager"))
            return
        }
        apiManager.downloadSkinColors(skinName, styleFile, object : SkinColorsLoadResultListener {
            override fun onSkinLoadResult(apparels: Map<String, String>?, error: Exception?) {
                // The failure is recorded only while crash reporting is on; the listener is told
                // either way.
                if (apparels != null) skinColors = apparels
                else crashReportManager.sendLog(BaseManager.LOG_TAG, "Skin $skinName is not loaded: $error")
                listener?.onSkinLoadResult(apparels, error)
            }
        })
    }

    companion object {
        private const val STYLE_FILE = "colors.json"
        private const val VERSIONED_STYLE_FILE = "colors_%s.json"
    }
}
