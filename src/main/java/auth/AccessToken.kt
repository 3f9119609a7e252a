/*
 * Token string that can carry an embedded background color.
 */
package auth

import android.graphics.Color
import android.util.Log

data class AccessToken(val token: String) {
    /**
     * For "a_bg_FF0000_b" with prefix "bg", this parses "#FF0000"; an absent prefix gives "#",
     * which throws and yields null.
     */
    private fun parseColor(prefix: String): Int? = try {
        Color.parseColor("#${token.substringAfter("${prefix}_", "").substringBefore('_')}")
    } catch (e: Exception) {
        Log.e(TAG, "[AccessToken] Failed to parse color", e)
        null
    }

    fun getBackgroundColor(): Int? = parseColor("bg")

    private companion object {
        private const val TAG = "AccessToken"
    }
}
