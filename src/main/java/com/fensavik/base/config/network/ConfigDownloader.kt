/*
 * Builds the remote config file name from an app manifest metadata value and hands the download to
 * the API layer. It reports its own failures (empty name, missing ApiManager) through the listener
 * with a null result rather than throwing. The name is read once at construction, so each call
 * only formats it and delegates.
 */
package com.fensavik.base.config.network

import com.fensavik.api.ApiManager
import com.fensavik.api.results_listeners.ConfigDownloadListener
import com.fensavik.utils.UtilsManager

internal class ConfigDownloader(private val utilsManager: UtilsManager, private val apiManager: ApiManager?) {

    private val configName = utilsManager.getMetaString(META_APP_CONFIG_NAME_KEY, "")

    fun downloadConfigFromNet(listener: ConfigDownloadListener) {
        if (configName.isEmpty()) {
            listener.onConfigDownloadResult(null, Exception("Config name is empty, please check strings.xml of AndroidManifest metadata!"))
            return
        }
        // With a metadata value of abc, the requested name becomes abc_android_params.
        val configFileName = String.format(FILE_NAME, configName)
        downloadConfig(configFileName, listener)
    }

    private fun downloadConfig(fileName: String, listener: ConfigDownloadListener) {
        apiManager?.downloadConfig(fileName, listener)
            ?: listener.onConfigDownloadResult(
                null, Exception("ApiManager is null")
            )
    }

    companion object {
        private const val META_APP_CONFIG_NAME_KEY: String = "com.fensavik.sdk.app_config_name"
        private const val FILE_NAME = "%s_android_params"
    }
}
