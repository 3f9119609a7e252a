package com.fensavik.base.config.internal

import com.fensavik.base.Storage
import org.json.JSONObject

/**
 * The last downloaded remote config, kept in storage between launches.
 */
class ConfigData(private val storage: Storage) {

    private var config = JSONObject()

    // The kept config is there as soon as the graph builds its readers (Sentry, Adjust, crash reports).
    init {
        load()
    }

    private fun load() {
        // Absent or unreadable stored text gives an empty config instead of failing construction.
        config = storage.loadString(KEY_CONFIG, null)
            ?.let { runCatching { JSONObject(it) }.getOrNull() }
            ?: JSONObject()
    }

    fun update(newConfig: JSONObject) {
        // Memory first, then storage, saved whole so the next launch sees exactly this config.
        config = newConfig
        storage.saveString(KEY_CONFIG, newConfig.toString())
    }

    /**
     * Absent keys give null, so the lookup moves on to Firebase.
     */
    fun getValue(key: String): Any? = config.opt(key)

    companion object {
        private const val KEY_CONFIG = "com.fensavik.sdk.remote_config"
    }
}
