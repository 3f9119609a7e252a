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
    var account: Account? = null
        private set

    val mobileId: Long
        get() = account?.mobileId ?: -1L

    companion object {
        private const val LOG_TAG = "101XP AUTHORIZATION"
        private const val KEY_ACCOUNT = "account"
    }

    init {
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
                Log.d(LOG_TAG, "loadFromApiAccount error:$error")
            }
            onLoaded()
        }
    }

    fun saveAccountData() {
        storage.saveString(KEY_ACCOUNT, account?.let { toJson(it).toString() })
    }

    fun logout() {
        account = null
        saveAccountData()
    }

    private fun toJson(a: Account) = JSONObject().put("id", a.accountId).put("user_game_id", a.userGameId)
        .put("portal_id", a.portalId).put("mobile_id", a.mobileId).put("display_name", a.userName)
        .put("photo", a.userPhotoUrl).put("is_guest", a.isGuest)

    private fun fromJson(j: JSONObject) = Account(j.getLong("id"), j.getLong("user_game_id"), j.getLong("portal_id"),
        j.getLong("mobile_id"), j.optString("display_name").takeIf { j.has("display_name") },
        j.optString("photo").takeIf { j.has("photo") }, j.optBoolean("is_guest"))
}
