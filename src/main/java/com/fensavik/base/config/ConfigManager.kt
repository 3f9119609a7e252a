/*
 * initializeConfigData hands device details and the client id to ApiManager. downloadRemoteConfig
 * replaces the kept config on success and pushes the client id again, so ApiManager follows the
 * newest config. All typed getters read one lookup chain and fall back to the caller's default
 * when a value is absent or does not parse.
 */
package com.fensavik.base.config

import android.util.Log
import com.fensavik.api.ApiManager
import com.fensavik.api.results_listeners.ConfigDownloadListener
import com.fensavik.base.BaseManager
import com.fensavik.base.config.internal.ConfigData
import com.fensavik.base.config.internal.FirebaseConfig
import com.fensavik.base.config.internal.MetaMatcher
import com.fensavik.base.config.network.ConfigDownloader
import com.fensavik.utils.UtilsManager
import java.util.Locale
import org.json.JSONObject

/**
 * The game's settings: the remote config downloaded through ApiManager and kept in storage wins
 * over Firebase Remote Config, which wins over the manifest meta-data; the caller's default comes
 * last.
 */
class ConfigManager internal constructor(
    private val configResultListener: ConfigResultListener?,
    private val downloader: ConfigDownloader,
    private val utilsManager: UtilsManager,
    private val metaMatcher: MetaMatcher,
    private val configData: ConfigData,
    private val firebaseConfig: FirebaseConfig,
    private val apiManager: ApiManager?
) {

    /**
     * Read on each access, with "0" when no source has client_id.
     */
    val clientId: String
        get() = getString(KEY_CLIENT_ID, "0")

    /**
     * Hands the device and client to ApiManager; ConfigData holds the kept config from its start.
     */
    fun initializeConfigData() {
        // With no ApiManager, this does nothing.
        apiManager?.apply {
            setDeviceId(utilsManager.getDeviceId())
            setDeviceName(utilsManager.deviceName)
            setVersionOS(utilsManager.versionOS)
            setLocale(Locale.getDefault().language)
            setClientId(clientId)
        }
    }

    fun downloadRemoteConfig() {
        downloader.downloadConfigFromNet(object : ConfigDownloadListener {
            override fun onConfigDownloadResult(config: JSONObject?, error: Exception?) {
                // A config is applied only when it arrived without error. A failed download keeps
                // the previous config.
                if (config != null && error == null) {
                    configData.update(config)
                    apiManager?.setClientId(clientId)
                } else {
                    Log.d(BaseManager.LOG_TAG, "Remote config is not downloaded: $error")
                }
                // The listener hears every outcome, with a null error on success.
                configResultListener?.netConfigResult(error)
            }
        })
    }

    fun getString(key: String, default: String): String = getValue(key)?.toString() ?: default

    /**
     * Values are read as text, so a JSON number 5 and a string "5" both give 5. A string such as
     * "5.0" fails to parse and gives the default.
     */
    fun getInt(key: String, default: Int): Int = getValue(key)?.toString()?.toIntOrNull() ?: default

    /**
     * Strict parse: only the exact strings "true" and "false" count, so "True" or "1" gives the
     * default.
     */
    fun getBool(key: String, default: Boolean): Boolean =
        getValue(key)?.toString()?.toBooleanStrictOrNull() ?: default

    /**
     * The first non-null source wins. An empty Firebase string counts as missing, but an empty
     * string in the remote config is returned as it is.
     */
    private fun getValue(key: String): Any? =
        configData.getValue(key) ?: firebaseConfig.getValue(key) ?: metaMatcher.getValue(key)

    companion object {
        private const val KEY_CLIENT_ID = "client_id"
    }
}
