/*
 * Persists app values in the default shared preferences, with typed load and save calls plus a
 * string map packed into one preference string. Save calls reuse one editor created with the
 * instance and apply each change asynchronously, while removeValue opens its own editor.
 * saveProperties writes each pair as element delimiter, key, object delimiter, value, and
 * loadProperties splits that text back apart.
 */
package com.fensavik.base

import android.content.Context
import androidx.preference.PreferenceManager

class Storage(private val appContext: Context) {

    private val preferences = PreferenceManager.getDefaultSharedPreferences(appContext)
    /**
     * Reused by every save method; each call puts one value and applies it at once.
     */
    private val editor = preferences.edit()

    // To save properties as a string
    private val delimiterElement = "|delimiterElement|"
    private val delimiterObject = "|delimiterObject|"

    fun isKeyExist(key: String): Boolean =
        preferences.contains(key)

    fun loadBoolean(key: String, default: Boolean = false): Boolean =
        preferences.getBoolean(key, default)

    fun loadInt(key: String, default: Int = -1): Int =
        preferences.getInt(key, default)

    fun loadLong(key: String, default: Long = -1): Long =
        preferences.getLong(key, default)

    /**
     * A missing key falls back to the empty default, giving an empty map. Example: {a=1} is stored
     * as |delimiterElement|a|delimiterObject|1, the leading delimiter is dropped, and splitting
     * yields a -> 1.
     */
    fun loadProperties(key: String): Map<String, String> {
        val properties = mutableMapOf<String, String>()

        loadString(key)?.let { value ->
            val propertiesText =
                if (value.contains(delimiterElement)) {
                    value.substring(delimiterElement.length)
                } else {
                    value
                }

            for (entry in propertiesText.split(delimiterElement)) {
                entry.split(delimiterObject).apply {
                    // Entries without an object delimiter are skipped, and any parts after the
                    // second are ignored.
                    if (size > 1) {
                        properties[this[0]] = this[1]
                    }
                }
            }
        }

        return properties
    }

    fun loadString(key: String, default: String? = ""): String? =
        preferences.getString(key, default)

    fun removeValue(key: String) {
        if (preferences.contains(key)) {
            preferences.edit().apply {
                remove(key)
                apply()
            }
        }
    }

    fun saveBoolean(key: String, value: Boolean) {
        editor.putBoolean(key, value).apply()
    }

    fun saveInt(key: String, value: Int) {
        editor.putInt(key, value).apply()
    }

    fun saveLong(key: String, value: Long) {
        editor.putLong(key, value).apply()
    }

    fun saveProperties(key: String, properties: Map<String, String>) {
        var resultStr = ""

        for ((propertyKey, value) in properties) {
            resultStr += delimiterElement + propertyKey + delimiterObject + value
        }

        saveString(key, resultStr)
    }

    fun saveString(key: String, value: String?) {
        editor.putString(key, value).apply()
    }
}
