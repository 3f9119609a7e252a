/*
 * Keeps one Account in memory, restored at construction from the JSON string stored under
 * "account" and written back to storage whenever it changes. A load goes through
 * getAccountFromApi, which maps the API's account object to Account, and then through
 * loadFromApiAccount, which keeps and saves the result and tells the listener. While no account is
 * held, the id getters return -1 and isGuest returns false.
 */
package com.fensavik.authorize.account

import android.content.Context
import android.util.Log
import com.fensavik.api.ApiManager
import com.fensavik.api.results_listeners.AccountResultListener
import com.fensavik.authorize.AuthorizeListener
import com.fensavik.base.Storage
import org.json.JSONObject

/**
 * Loads the signed-in account through ApiManager, keeps it in Storage across starts and clears it
 * on logout.
 */
class AccountManager(
    private val apiManager: ApiManager?,
    private val storage: Storage,
    private val context: Context,
    private val authorizeListener: AuthorizeListener?
) {
    /**
     * Null until a restore or load succeeds, and null again after logout; only this class assigns
     * it.
     */
    var account: Account? = null
        private set

    val mobileId: Long
        get() = account?.mobileId ?: -1L

    companion object {
        private const val LOG_TAG = "101XP AUTHORIZATION"
        private const val KEY_ACCOUNT = "account"
    }

    init {
        // If the stored string is missing or unparsable, or lacks any of id, user_game_id,
        // portal_id or mobile_id, the failure is caught by runCatching and account stays null
        // instead of the constructor throwing.
        account = runCatching { fromJson(JSONObject(storage.loadString(KEY_ACCOUNT, null) ?: "")) }.getOrNull()
    }

    fun isGuest(): Boolean = account?.isGuest ?: false

    fun getCurrentAccountId(): Long = account?.accountId ?: -1L

    fun getCurrentUserGameId(): Long = account?.userGameId ?: -1L

    /**
     * Fetches the token's account without keeping it; the callback gets the account or the error.
     */
    fun getAccountFromApi(tokenForApi: String, callback: (Account?, Exception?) -> Unit) {
        apiManager?.getAccountInfo(tokenForApi, object : AccountResultListener {
            override fun onAccountResult(account: com.fensavik.api.internal.dto.Account?, error: Exception?) {
                callback(account?.let {
                    // The guest flag is worked out here: portal_id 0 gives isGuest true, and
                    // portal_id 42 gives false.
                    Account(it.id, it.user_game_id, it.portal_id, it.mobile_id, it.display_name, it.photo, it.portal_id == 0L)
                }, error)
            }
        }) ?: callback(null, Exception("ApiManager is null"))
    }

    /**
     * Fetches, keeps and stores the token's account, tells the listener, then runs onLoaded whether
     * or not the request succeeded.
     */
    fun loadFromApiAccount(tokenForApi: String, onLoaded: () -> Unit) {
        getAccountFromApi(tokenForApi) { loaded, error ->
            if (loaded != null) {
                account = loaded
                saveAccountData()
                authorizeListener?.onGetAccountResult(loaded, null)
            } else {
                // On failure the held account stays as it was and the listener is not called.
                Log.d(LOG_TAG, "loadFromApiAccount error:$error")
            }
            onLoaded()
        }
    }

    fun saveAccountData() {
        // With no account, null is passed to storage. org.json drops keys put with a null value,
        // so a null userName is written with no display_name key, and fromJson reads it back as
        // null.
        storage.saveString(KEY_ACCOUNT, account?.let { toJson(it).toString() })
    }

    fun logout() {
        account = null
        saveAccountData()
    }

    private fun toJson(account: Account) = JSONObject().put("id", account.accountId).put("user_game_id", account.userGameId)
        .put("portal_id", account.portalId).put("mobile_id", account.mobileId).put("display_name", account.userName)
        .put("photo", account.userPhotoUrl).put("is_guest", account.isGuest)

    private fun fromJson(json: JSONObject) = Account(json.getLong("id"), json.getLong("user_game_id"), json.getLong("portal_id"),
        json.getLong("mobile_id"), json.optString("display_name").takeIf { json.has("display_name") },
        json.optString("photo").takeIf { json.has("photo") }, json.optBoolean("is_guest"))
}
