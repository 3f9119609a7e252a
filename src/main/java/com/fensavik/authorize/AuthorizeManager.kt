/*
 * Runs the game's sign-in flow: it picks guest, Google, social-network or stored-token
 * authorization, turns each provider result into a stored token and a loaded account, and reports
 * the outcome to an AuthorizeListener. Entry points such as authorize, showProfile and
 * authorizeAction open the EULA or the dialogs. The SocialNetworkListener set up in init receives
 * each network's result and turns it into a token through ApiManager.socialAuth. Every path ends
 * in onAuthorizeResult, which cancels the timer, hides progress, persists state and notifies the
 * listener. The shared fields guestSession, isSign, selectedButton and the authorize timer hold
 * state across these asynchronous callbacks. initializeData restores the persisted flags that
 * doAuthorize reads later.
 */
package com.fensavik.authorize

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.InstallationTokenResult
import com.fensavik.api.ApiManager
import com.fensavik.api.internal.dto.Token
import com.fensavik.api.results_listeners.AuthorizeResultListener
import com.fensavik.api.results_listeners.DeleteAccountResultListener
import com.fensavik.api.results_listeners.DeleteCharacterResultListener
import com.fensavik.api.results_listeners.LogoutResultListener
import com.fensavik.api.results_listeners.SendUserLogResultListener
import com.fensavik.authorize.account.AccountManager
import com.fensavik.authorize.di.components.DaggerAuthorizeComponent
import com.fensavik.authorize.di.module.AuthorizeModule
import com.fensavik.authorize.dialogs.AuthorizeWarningType
import com.fensavik.authorize.dialogs.DialogType
import com.fensavik.authorize.dialogs.DialogsManager
import com.fensavik.authorize.dialogs.actions_listener.AuthorizeActionsListener
import com.fensavik.authorize.dialogs.actions_listener.ProfileActionsListener
import com.fensavik.authorize.dialogs.actions_listener.WarningActionsListener
import com.fensavik.authorize.firebase.FirebaseCallbackListeners
import com.fensavik.authorize.firebase.database.FirebaseDatabaseManager
import com.fensavik.authorize.firebase.database.FirebaseUtils
import com.fensavik.authorize.firebase.database.listeners.FirebaseDatabaseChangeListener
import com.fensavik.authorize.firebase.database.listeners.FirebaseDatabaseResultListener
import com.fensavik.authorize.firebase.database.listeners.InitDatabaseResultListener
import com.fensavik.authorize.firebase.dynamiclinks.FirebaseDynamicLinksManager
import com.fensavik.authorize.social_networks.SocialNetworkManager
import com.fensavik.authorize.social_networks.entities.FensaVikSocialFriend
import com.fensavik.authorize.social_networks.interfaces.SocialNetwork
import com.fensavik.authorize.social_networks.interfaces.SocialNetworkListener
import com.fensavik.authorize.social_networks.utils.Platform101XPSNType
import com.fensavik.authorize.support.SupportManager
import com.fensavik.authorize.token.CheckTokenListener
import com.fensavik.authorize.token.FensaVikToken
import com.fensavik.authorize.token.TokenManager
import com.fensavik.base.BaseConfig
import com.fensavik.base.BaseManager
import com.fensavik.base.Storage
import com.fensavik.base.dialogs.view_models.EulaViewModel
import com.fensavik.base.error.BaseErrorType
import com.fensavik.base.error.FensaVikError
import com.fensavik.base.interfaces.EventUpdateListener
import com.fensavik.base.internal.StoreType
import com.fensavik.base.logcat_helper.LogcatHelperFile
import com.fensavik.base.logcat_helper.LogcatHelperResult
import com.fensavik.utils.UtilsManager

/**
 * Instances come from the Dagger graph in Builder.build. apiManager and baseManager may be null:
 * every call on them goes through ?., so with apiManager null the API requests below never start
 * and their listeners never report back.
 */
class AuthorizeManager(val tokenManager: TokenManager,
                       val dialogsManager: DialogsManager,
                       val supportManager: SupportManager,
                       val socialNetworkManager: SocialNetworkManager,
                       val firebaseDatabaseManager: FirebaseDatabaseManager,
                       val firebaseDynamicLinksManager: FirebaseDynamicLinksManager,
                       private val apiManager: ApiManager?,
                       private val baseManager: BaseManager?,
                       private val utilsManager: UtilsManager,
                       private val storage: Storage,
                       private val context: Context,
                       private val baseConfig: BaseConfig,
                       val accountManager: AccountManager,
                       private var authorizeListener: AuthorizeListener?
) {
    /**
     * Holds only the most recently started watchdog timer, and cancelAuthorizeTimer cancels only
     * that one; it is written and cancelled on the UI thread.
     */
    private var authorizeTimer: CountDownTimer? = null

    /**
     * True while the current token came from guest sign-in. saveData persists it under
     * KEY_GUEST_SESSION and initializeData restores it; logout and any successful social sign-in
     * clear it.
     */
    var guestSession = false
    /**
     * initializeData sets this to true and clears it only when a guest session's recorded start
     * lies within GUEST_TIMEOUT. doAuthorize reads it, but only when guestTimeoutEnabled is set.
     */
    var guestSessionTimeout = false
    var isGuestNeedExit = false

    /**
     * Set when the user asks to bind or sign in from the profile or from a warning. While it is
     * true, a provider click does not log out first. onAuthorizeResult resets it after every
     * result.
     */
    private var isSign = false

    /**
     * Storage key for the guestSession flag written by saveData.
     */
    private val KEY_GUEST_SESSION = "guest_session"
    private val KEY_SELECTED_BUTTON = "selected_button"
    /**
     * Stores the guest session start time in milliseconds. A stored 0 means none is recorded yet,
     * which resetGuestSessionTimeout uses to force a new start on the next initializeData.
     */
    private val KEY_FIRST_INIT = "last_init"

    // "ERRORS" //
    companion object {
        const val LOG_TAG = "101XP AUTHORIZATION"

        /**
         * API error codes that socialAuth failures are matched against in the
         * SocialNetworkListener. Each known code opens its own warning dialog. Any other API code
         * ends the flow as an error result.
         */
        const val ERROR_ACCOUNT_HAS_BIND_CODE = 1100
        const val ERROR_ACCOUNT_EMAIL_BUSIED = 2002111
        const val ERROR_ACCOUNT_HAS_PROGRESS = 2002112
        const val ERROR_ACCOUNT_NO_PROGRESS = 2002113
        const val ERROR_ACCOUNT_DELETED = 20841
        const val ERROR_ACCOUNT_BAN = 20840

        /**
         * Fallback for the highest session number at which Google sign-in is tried automatically,
         * used when the config gives no value.
         */
        private const val MAX_GOOGLE_AUTHORIZATION_COUNT_DEFAULT = 4

        /**
         * One day in milliseconds (24 × 60 × 60 × 1000). A guest session whose start is older than
         * this counts as timed out.
         */
        private const val GUEST_TIMEOUT = 86_400_000L

        /**
         * Watchdog length of 60 seconds. When it runs out the timer only sends a log; it does not
         * stop or fail the sign-in.
         */
        private const val COUNT_DOWN_AUTHORIZE_TIME = 60000L

    }

    /**
     * Ordinal of the Platform101XPSNType the user last clicked, or -1 when none. It is persisted
     * by saveData and reset to -1 on logout.
     */
    private var selectedButton = -1

    /**
     * Whether the authorize dialog offers guest sign-in. initializeData forces it to true when
     * autoLogin is on.
     */
    var guestEnabled = false

    /**
     * True only when Play Services are available and the config asks for Google sign-in on first
     * session. getTokenFromDb then tries Google before the general flow.
     */
    private var googleAuthFirstSession = false
    var autoLogin = false
    var guestTimeoutEnabled = false
    /**
     * Upper bound compared with baseManager's session number in isGoogleAbleAuthorize.
     */
    var maxGoogleAutoAuthorization = 0

    /**
     * Config values are read once here; later config changes do not reach these fields.
     */
    init {
        guestEnabled = baseConfig.getGuestEnabled(true)
        // If baseManager is null, the availability check yields false, so Google first-session
        // sign-in stays off whatever the config says.
        googleAuthFirstSession = baseManager?.isGooglePlayServicesAvailable(dialogsManager.activity) == true
            && baseConfig.getGoogleAuthFirstSession(false)
        autoLogin = baseConfig.getAutoLoginEnabled(true)
        guestTimeoutEnabled = baseConfig.getGuestTimeOutEnabled(true)
        maxGoogleAutoAuthorization = baseConfig.getGoogleMaxAutoCount(MAX_GOOGLE_AUTHORIZATION_COUNT_DEFAULT)
        // The game builds this in its activity's onCreate, which DialogsManager's callbacks don't see.
        socialNetworkManager.onCreate(dialogsManager.activity)
        // The networks see the game's later screens too (the VK invite screen), however the game signs in.
        setSocialNetworkManagerInDialogFactory()

        // One listener serves every flow started through socialNetworkManager, so authorize, bind
        // and friend requests all report back here, whichever dialog started them.
        socialNetworkManager.setSocialNetworkListener(object : SocialNetworkListener {
            override fun onFriendsResult(friends: MutableList<FensaVikSocialFriend>?, error: FensaVikError?,) {
                // The progress dialog was shown by getSocialFriends before the request, so it is
                // hidden here before the result is forwarded.
                dialogsManager.hideProgressDialog()
                authorizeListener?.onGetSocialFriendsResult(friends, error)
            }

            override fun onInviteResult(socialNetwork: SocialNetwork, error: FensaVikError?) {
                authorizeListener?.onInviteResult(error)
            }

            override fun onResult(
                socialNetwork: SocialNetwork,
                token: String?,
                error: FensaVikError?,
            ) {
                // The token is masked so a provider credential never reaches logcat.
                Log.d(
                    LOG_TAG,
                    "SocialNetworkListener->onResult{socialNetwork:$socialNetwork, token:${if (token != null) "***" else null}, error:$error}"
                )
                // The Google flow shows its own UI, so only the other providers get the progress
                // dialog while the result is processed.
                if (socialNetwork.provider != "google") {
                    dialogsManager.showProgressDialog()
                }
                // A non-null token means the provider finished its sign-in. The branch then
                // depends on whether the token is already in the game's own format or has to be
                // exchanged.
                if (token != null) {
                    dialogsManager.dismissDialogs()

                    // The portal provider hands back a serialized game token, so it is
                    // deserialized directly instead of being exchanged through socialAuth.
                    if (socialNetwork.provider == "portal101xp") {
                        guestSession = false

                        var deserializeToken: FensaVikToken? = null
                        // If deserializing throws, the failure is only logged. deserializeToken
                        // stays null, and onAuthorizeResult then gets a null token together with
                        // the network's error, which may itself be null.
                        runCatching {
                            tokenManager.deserializeInCurrentToken(token)
                            deserializeToken = this@AuthorizeManager.token
                        }.exceptionOrNull()?.let {
                            baseManager?.sendLog(LOG_TAG, "socialNetworkListener->deserializeToken ex:${it.message}")
                        }
                        // The current token is mirrored to the Firebase database whether or not
                        // deserializing worked. A save error is only logged and does not change
                        // the result.
                        firebaseDatabaseManager.saveUserToken(tokenManager.serializeCurrentToken(), object : FirebaseDatabaseResultListener {
                            override fun onActionResult(error: FensaVikError?) {
                                error?.let {
                                    Log.d(LOG_TAG, "socialNetworkListener->saveUserToken->onActionResult error:$it")
                                }
                            }
                        })
                        Log.d(LOG_TAG,"deserializeToken:$deserializeToken")
                        onAuthorizeResult(deserializeToken, error)
                    } else {
                        // When someone is already signed in with a non-empty access token,
                        // socialAuth is asked to bind this network to that account instead of
                        // starting a separate sign-in.
                        var isBinding = false
                        if (isLoggedIn() && this@AuthorizeManager.token?.accessToken?.isNotEmpty() == true) isBinding = true
                        Log.d(LOG_TAG,"socialAuth provider:${socialNetwork.provider}, token:***, isBinding:$isBinding")
                        apiManager?.socialAuth(socialNetwork.provider, token, isBinding,
                            object : AuthorizeResultListener {
                                override fun onAuthorizeResult(
                                    token: Token?,
                                    exception: Exception?,
                                ) {
                                    if (exception != null) {
                                        Log.d(LOG_TAG, "Bind exception: $exception")

                                        val error = FensaVikError.convertExceptionToError(exception)
                                        // Known API codes end in a warning dialog instead of
                                        // onAuthorizeResult. The progress dialog is dismissed here
                                        // because no result callback will hide it.
                                        if (error.errorType == BaseErrorType.ERROR_API) {
                                            dialogsManager.dismissCurrentDialog(DialogType.DIALOG_PROGRESS)
                                            when (error.errorCode) {
                                                ERROR_ACCOUNT_HAS_BIND_CODE -> {
                                                    //утановлена привязка с другим аккаунтом
                                                    showWarningDialog(AuthorizeWarningType.ACCOUNT_HAS_BIND_WARNING, null)
                                                }
                                                ERROR_ACCOUNT_EMAIL_BUSIED -> {
                                                    //email указанный при авторизации, уже принадлежит другому аккаунту
                                                    showWarningDialog(AuthorizeWarningType.ACCOUNT_EMAIL_BUSIED, null)
                                                }
                                                ERROR_ACCOUNT_HAS_PROGRESS -> {
                                                    showWarningDialog(AuthorizeWarningType.HAS_BIND_PROGRESS_WARNING, null)
                                                }
                                                ERROR_ACCOUNT_NO_PROGRESS -> {
                                                    //попытка привязать к аккаунту несуществующий прогресс
                                                    showWarningDialog(AuthorizeWarningType.ACCOUNT_NO_PROGRESS_WARNING, null)
                                                }
                                                ERROR_ACCOUNT_DELETED -> {
                                                    showWarningDialog(AuthorizeWarningType.ACCOUNT_DELETED_WARNING, null)
                                                }
                                                ERROR_ACCOUNT_BAN -> {
                                                    showWarningDialog(AuthorizeWarningType.ACCOUNT_BAN, null)
                                                }
                                                else -> {
                                                    // An API error with an unmatched code is reported as
                                                    // a failed result wrapping the original exception.
                                                    this@AuthorizeManager.onAuthorizeResult(null, FensaVikError(exception))
                                                }
                                            }
                                        } else {

                                            // A network or other non-API failure on Google, while
                                            // the session is within the Google cap, falls back to
                                            // guest sign-in instead of reporting the error.
                                            if (socialNetwork.provider == "google" &&
                                                isGoogleAbleAuthorize()
                                            ) {
                                                Log.d(LOG_TAG, "Google Error: $error")
                                                cancelAuthorizeTimer()
                                                guestAuthorizeAction()
                                            } else {
                                                this@AuthorizeManager.onAuthorizeResult(null, error)
                                            }

                                        }
                                    } else {
                                        // runCatching covers the conversion of the API token into
                                        // the current token, so a parsing failure lands in
                                        // onFailure below rather than crashing the callback.
                                        runCatching {
                                            token?.let {
                                                tokenManager.deserializeInCurrentTokenApi(it, socialNetwork.provider, false)
                                                this@AuthorizeManager.token
                                            }
                                        }.onSuccess { newToken: FensaVikToken? ->
                                            guestSession = false
                                            newToken?.let {token ->
                                                fun saveAndAuth() {
                                                    firebaseDatabaseManager.saveUserToken(tokenManager.serializeCurrentToken(),
                                                        object : FirebaseDatabaseResultListener {
                                                            override fun onActionResult(error: FensaVikError?) {
                                                                error?.let {
                                                                    Log.d(LOG_TAG, "saveUserToken onActionResult error:$it")
                                                                }
                                                            }
                                                        })
                                                    this@AuthorizeManager.onAuthorizeResult(token, null)
                                                }
                                                // The extra account lookup happens only when an
                                                // account is already loaded. Without one, the new
                                                // token is saved and reported straight away.
                                                account?.let {
                                                    accountManager.getAccountFromApi(token.tokenForApi) { account: com.fensavik.authorize.account.Account?, error: Exception? ->
                                                        error?.let {
                                                            // A failed lookup still reports the new token,
                                                            // paired with an ERROR_API error that carries the
                                                            // lookup message.
                                                            this@AuthorizeManager.onAuthorizeResult(
                                                                token,
                                                                FensaVikError(
                                                                    BaseErrorType.ERROR_API.ordinal,
                                                                    "getAccountFromApi error message:${error.message}"
                                                                )
                                                            )
                                                            return@getAccountFromApi
                                                        }
                                                        account?.let {
                                                            // For example, if the previous and the new token
                                                            // both come from "facebook" and the game id matches
                                                            // the fetched account, the Facebook warning is
                                                            // shown. When getSocialWarning gives nothing for
                                                            // Facebook, the flow falls back to saveAndAuth.
                                                            if (isNeedShowAuthorizeWarning("facebook", token, account)) {
                                                                socialNetworkManager.getSocialWarning(Platform101XPSNType.FACEBOOK)?.showAuthorizeWarning()
                                                                    ?: run {
                                                                        saveAndAuth()
                                                                    }
                                                            } else {
                                                                saveAndAuth()
                                                            }
                                                        } ?: run {
                                                            saveAndAuth()
                                                        }
                                                    }
                                                } ?: run {
                                                    saveAndAuth()
                                                }

                                            }
                                        }.onFailure {
                                            // A failure while converting the token is wrapped and
                                            // reported with a null token.
                                            this@AuthorizeManager.onAuthorizeResult(
                                                null,
                                                FensaVikError(Exception(it))
                                            )
                                        }
                                    }
                                }
                            })
                    }


                } else {
                    // A null token, for example after the user cancelled, follows the same
                    // Google-to-guest fallback rule as the non-API error path above.
                    if (socialNetwork.provider == "google" &&
                        isGoogleAbleAuthorize()
                    ) {
                        cancelAuthorizeTimer()
                        guestAuthorizeAction()
                    } else {
                        onAuthorizeResult(null, error)
                    }
                }
            }
        })

    }

    /**
     * Analytics are sent first. Without a current token nothing else happens. Once the request
     * returns, the user is logged out and the listener is refreshed whether or not the deletion
     * failed.
     */
    private fun deleteAccount() {
        baseManager?.analyticsTrack("sdk_delete_account", null)
        token?.let { token ->
            apiManager?.deleteAccount(
                token.tokenForApi,
                object : DeleteAccountResultListener {
                    override fun onDeleteAccountResult(exception: Exception?) {
                        exception?.let {
                            Log.d(
                                LOG_TAG,
                                "deleteAccount onComplete exception:$exception"
                            )
                        } ?: run {
                            Log.d(LOG_TAG, "deleteAccount onComplete")
                        }

                        logout()
                        authorizeListener?.updateInfo()
                    }
                })
        }
    }

    /**
     * Same flow as deleteAccount: analytics first, nothing more without a token, then logout and a
     * listener refresh whatever the request outcome.
     */
    private fun deleteCharacter() {
        baseManager?.analyticsTrack("sdk_delete_character", null)
        token?.let { token ->
            apiManager?.deleteCharacter(
                token.tokenForApi,
                object : DeleteCharacterResultListener {
                    override fun onDeleteCharacterResult(exception: Exception?) {
                        exception?.let {
                            Log.d(
                                LOG_TAG,
                                "deleteCharacter onComplete exception:$exception"
                            )
                        } ?: run {
                            Log.d(LOG_TAG, "deleteCharacter onComplete")
                        }

                        logout()

                        if (authorizeListener != null) authorizeListener?.updateInfo()
                    }
                })
        }
    }

    private fun trackProfileAction(function: String) {
        baseManager?.analyticsTrack(function, null)
    }

    /**
     * The timer is built on the UI thread so its callbacks run there, the same thread
     * cancelAuthorizeTimer uses. onTick fires every second but does nothing.
     */
    private fun startAuthorizeTimer(provider: String) {
        Log.d(LOG_TAG, "Authorize $provider start")
        dialogsManager.activity.runOnUiThread {
            authorizeTimer = object : CountDownTimer(COUNT_DOWN_AUTHORIZE_TIME, 1000L) {
                override fun onTick(milSec: Long) {
                    // do nothing
                }

                override fun onFinish() {
                    val message = "To long $provider authorization"
                    if (baseManager != null) {
                        baseManager.sendLog(LOG_TAG, message)
                    } else {
                        Log.d(LOG_TAG, "CrashReport is null! Report message: $message")
                    }
                }

            }.apply {
                start()
            }
        }
    }

    /**
     * Always read through from tokenManager, so after any deserialize call this already returns
     * the new token.
     */
    val token: FensaVikToken?
        get() = tokenManager.currentToken

    val accessTokenValue: String?
        get() = tokenManager.getAccessToken()

    /**
     * Restores the persisted session state and then validates any stored token. Call it before
     * doAuthorize, which relies on guestSession and guestSessionTimeout.
     */
    fun initializeData() {
        if (autoLogin) {
            guestEnabled = true
        }
        // When nothing is stored yet, autoLogin decides whether the app starts as a guest session.
        guestSession = storage.loadBoolean(KEY_GUEST_SESSION, autoLogin)

        guestSessionTimeout = true
        if (guestSession) {
            // The first guest start with no recorded time saves the current time, so the one-day
            // window starts now.
            var lastInit = storage.loadLong(KEY_FIRST_INIT, 0L)
            if (lastInit == 0L) {
                lastInit = System.currentTimeMillis()
                storage.saveLong(KEY_FIRST_INIT, lastInit)
            }
            // Example: a start recorded at 1,000,000 ms plus 86,400,000 gives 87,400,000. At a
            // current time of 50,000,000 that is still greater, so the session has not timed out.
            if (lastInit + GUEST_TIMEOUT >= System.currentTimeMillis()) {
                guestSessionTimeout = false

            }
        }
        selectedButton = storage.loadInt(KEY_SELECTED_BUTTON, -1)

        // With a stored token but no cached account, the token is checked and then the account is
        // loaded. With a cached account, the check runs only when the network is up, so an offline
        // start keeps the cached session.
        token?.let { token ->
            if (account == null) {
                tokenManager.checkToken(object : CheckTokenListener {
                    override fun onCheckTokenResult(exception: Exception?) {
                        if (exception != null) {
                            // A rejected token clears the session and reopens the sign-in dialogs.
                            logoutAndAuthorize()
                        } else {
                            accountManager.loadFromApiAccount(token.tokenForApi) {
                                accountManager.account?.let { acc ->
                                    baseManager?.setAccountToSentry(
                                        com.fensavik.api.internal.dto.Account(
                                            acc.accountId, acc.userGameId, acc.portalId,
                                            acc.mobileId, acc.userName, acc.userPhotoUrl
                                        )
                                    )
                                }
                            }
                        }
                    }
                })
            } else if (utilsManager.isNetworkAvailable) {
                tokenManager.checkToken(object : CheckTokenListener {
                    override fun onCheckTokenResult(exception: Exception?) {
                        if (exception != null) {
                            logoutAndAuthorize()
                        }
                    }
                })
            }
        }
    }

    fun isLoggedIn(): Boolean {
        return tokenManager.isLoggedIn()
    }

    fun isGuest(): Boolean {
        return guestSession
    }

    fun isGuestCurrentAccount(): Boolean {
        return accountManager.isGuest()
    }
    fun getMobileId(): Long {
        return accountManager.mobileId
    }
    val account: com.fensavik.authorize.account.Account?
        get() = accountManager.account

    val currentAccountId: Long
        get() = accountManager.getCurrentAccountId()

    val currentUserGameId: Long
        get() = accountManager.getCurrentUserGameId()

    /**
     * Collects logcat into a file and, when LogcatHelperFile completes, uploads that file with the
     * API access token. Without a token or an ApiManager only a log line is written.
     */
    private fun createAndCallLogHelper() {
        val logHelper = LogcatHelperFile(
            context,
            object : LogcatHelperResult {
                override fun onComplete(filePath: String) {
                    val accessToken = tokenManager.getAccessTokenForApi()
                    if (accessToken != null && apiManager != null) {
                        apiManager.sendUserLog(accessToken,
                            filePath,
                            object : SendUserLogResultListener {
                                override fun onSendUserLogResult(exception: Exception?) {
                                    exception?.let {
                                        Log.d(
                                            LOG_TAG, "sendUserLog onComplete exception:$exception"
                                        )
                                    } ?: run {
                                        Log.d(LOG_TAG, "sendUserLog onComplete")
                                    }
                                }
                            })
                    } else {
                        Log.d(LOG_TAG, "sendUserLog tokenManager.getAccessTokenValue NULL")

                    }
                }
            })
        logHelper.start("")
    }

    /**
     * Validates a stored token. On failure it clears the Firebase copy, logs out and restarts
     * guest or full sign-in according to isGuest. On success it reports the token as a normal
     * result.
     */
    private fun checkToken(token: FensaVikToken, isGuest: Boolean) {
        tokenManager.checkToken(object : CheckTokenListener {
            override fun onCheckTokenResult(exception: Exception?) {
                if (exception != null) {
                    firebaseDatabaseManager.removeToken()
                    logout()
                    if (isGuest) {
                        guestAuthorizeAction()
                    } else {
                        authorizeAction()
                    }
                } else {
                    onAuthorizeResult(token, null)
                }
            }
        })
    }

    /**
     * Persists token, guest flag, button choice and account data together, so each caller leaves
     * all four consistent.
     */
    fun saveData() {
        tokenManager.saveCurrentToken()
        storage.saveBoolean(KEY_GUEST_SESSION, isGuest())
        storage.saveInt(KEY_SELECTED_BUTTON, selectedButton)
        accountManager.saveAccountData()
    }

    /**
     * Shows the provider chooser, or goes straight to guest sign-in when the config allows guests
     * only. The listener below turns each click into a provider flow, a guest sign-in or a cancel
     * result.
     */
    fun authorizeAction() {
        setSocialNetworkManagerInDialogFactory()
        val authorizeActionsListener: AuthorizeActionsListener =
            object : AuthorizeActionsListener {
                override fun onAuthorizeClick(socialNetwork: Platform101XPSNType) {
                    // A provider click outside a bind request starts fresh, so any current session
                    // is logged out first.
                    if (!isSign && isLoggedIn()) {
                        logout()
                    }
                    selectAuthorizeButton(socialNetwork.ordinal)
                    if (socialNetwork != Platform101XPSNType.PORTAL) {
                        dialogsManager.showProgressDialog()
                    }
                    // The watchdog starts on every provider click, including PORTAL, which gets no
                    // progress dialog.
                    startAuthorizeTimer(
                        socialNetwork.toString()
                    )
                    socialNetworkManager.authorize(socialNetwork)
                }

                override fun onGuestClick() {
                    // A guest who is already logged in and taps guest again gets a cancel result
                    // instead of a second guest sign-in.
                    if (isLoggedIn() && isGuest()) {
                        onAuthorizeResult(null, FensaVikError(BaseErrorType.ERROR_CANCELED))
                    } else {
                        dialogsManager.showProgressDialog()
                        // Writing 0 as the start time makes the next initializeData record a new
                        // one-day guest window.
                        resetGuestSessionTimeout()
                        guestAuthorizeAction()
                        dialogsManager.dismissCurrentDialog(DialogType.DIALOG_AUTHORIZE)
                        dialogsManager.dismissCurrentDialog(DialogType.DIALOG_MANAGED_AUTHORIZE)
                    }
                }

                override fun onCancelClick() {
                    dialogDoCancelAction("Authorize Dialog")
                }
            }

        if (baseConfig.getGuestOnlyAuth()) {
            dialogsManager.showProgressDialog()
            resetGuestSessionTimeout()
            guestAuthorizeAction()
        } else {
            utilsManager.launchOnUiThread {
                Log.d(LOG_TAG, "authorizeAction")
                // The second flag is true only for a guest who is logged in and asked to sign in,
                // which lets the dialogs present the request as a bind.
                dialogsManager.showAuthorizeDialogs(authorizeActionsListener, isLoggedIn() && isGuest() && isSign, guestEnabled)
            }
        }
    }

    /**
     * Requests a guest token and, on success, marks the session as guest and persists it before
     * mirroring the token to Firebase and reporting it. Exceptions are wrapped with a message
     * naming this method.
     */
    internal fun guestAuthorizeAction() {
        baseManager?.sendLog(LOG_TAG, "Start guest authorization")
        startAuthorizeTimer("guest")
        dialogsManager.showProgressDialog()
        apiManager?.guestSignIn(object : AuthorizeResultListener {
            override fun onAuthorizeResult(token: Token?, exception: Exception?) {
                token?.let {
                    guestSession = true
                    // A guest token is stored with an empty provider and the guest flag set, which
                    // getTokenFromDb later reads back through isGuest.
                    tokenManager.deserializeInCurrentTokenApi(it, "", true)
                    val resultToken = this@AuthorizeManager.token
                    saveData()
                    firebaseDatabaseManager.saveUserToken(
                        tokenManager.serializeCurrentToken(),
                        object : FirebaseDatabaseResultListener {
                            override fun onActionResult(error: FensaVikError?) {
                                if (error != null) {
                                    Log.d(LOG_TAG, "guestAuthorizeAction->saveUserToken->onActionResult error:$error")
                                }
                            }

                        })
                    this@AuthorizeManager.onAuthorizeResult(resultToken, null)
                }
                if (exception != null) {
                    this@AuthorizeManager.onAuthorizeResult(
                        null, FensaVikError(
                            Exception("guestAuthorizeAction->onAuthorizeResult exception:$exception")
                        )
                    )
                }
            }
        })
    }

    /**
     * The chosen ordinal is written to storage at once through saveData, together with the rest of
     * the state.
     */
    private fun selectAuthorizeButton(buttonNumber: Int) {
        selectedButton = buttonNumber
        saveData()
    }

    /**
     * A new listener is created for each profile dialog. Its close and cancel paths report
     * ERROR_CANCELED through dialogDoCancelAction, except for a signed-in non-guest, whose cancel
     * reopens the profile.
     */
    private fun getProfileListener(): ProfileActionsListener {
        return object : ProfileActionsListener {
            override fun onAuthorizeClick(isAuth: Boolean) {
                // Records whether this is a bind request before the chooser opens, so
                // onAuthorizeClick knows whether to skip the logout.
                isSign = isAuth
                authorizeAction()
            }

            override fun onCloseClick() {
                dialogDoCancelAction("Profile Dialog")
            }

            override fun onCancelClick() {
                trackProfileAction("sdk_profile_close")
                if (guestSession || !isLoggedIn()) {
                    dialogDoCancelAction("Profile Dialog")
                } else {
                    showProfile()
                }
            }

            /**
             * The Firebase token copy is removed before the branch, so it is gone even while the
             * guest warning is still open. A guest's actual logout happens in that warning's
             * onExitClick.
             */
            override fun onLogoutClick() {
                trackProfileAction("sdk_profile_close")
                Log.d(LOG_TAG, "onLogoutClick")

                firebaseDatabaseManager.removeToken()
                if (guestSession) {
                    showWarningDialog(AuthorizeWarningType.GUEST_LOGOUT_WARNING, null)
                } else {
                    logout()
                    authorizeListener?.updateInfo()
                }
            }

            override fun onSendLogs() {
                authorizeListener?.onSendLogs("logs Dialog")
            }

            override fun onShowSupportForm() {
                sendUserLog()
            }

            override fun onDeleteAccountClick() {
                deleteAccount()
            }

            override fun onDeleteCharacterClick() {
                deleteCharacter()
            }

            /**
             * Dismissing the profile also asks the listener to drop its event listener, the
             * counterpart of addEventUpdateListener in managedAuthorizeAction.
             */
            override fun onDismissDialog() {
                trackProfileAction("sdk_profile_close")
                authorizeListener?.destroyEventListener()
            }
        }
    }

    /**
     * The cancel is reported as a result, so the watchdog is cancelled and the progress dialog is
     * hidden like any other outcome.
     */
    private fun dialogDoCancelAction(dialogName: String) {
        Log.d(LOG_TAG, "User call onCancel() on $dialogName")
        onAuthorizeResult(null, FensaVikError(BaseErrorType.ERROR_CANCELED))
    }

    /**
     * The token is checked before the upload. A rejected token leads to sign-in instead of the log
     * upload.
     */
    private fun sendUserLog() {
        tokenManager.checkToken(object : CheckTokenListener {
            override fun onCheckTokenResult(exception: Exception?) {
                exception?.let {
                    logoutAndAuthorize()
                } ?: run {
                    createAndCallLogHelper()
                }
            }
        })
    }

    private fun logoutAndAuthorize() {
        logout()
        authorizeAction()
    }

    /**
     * Clears local state right away without waiting for the server logout, whose result is only
     * logged or tracked. accountManager.logout runs before saveData, so the cleared account and
     * the -1 button are what gets persisted.
     */
    fun logout() {
        dialogsManager.hideProgressDialog()
        firebaseDatabaseManager.removeToken()
        tokenManager.tokenLogout(object : LogoutResultListener {
            override fun onLogoutResult(exception: Exception?) {
                if (exception != null) {
                    baseManager?.sendLog(
                        LOG_TAG,
                        exception.message ?: "$exception"
                    )
                } else {
                    Log.d(LOG_TAG, "Logout request done!")
                    baseManager?.analyticsTrack("sdk_account_logout", null)
                }

            }
        })
        // The crash-report account is cleared only when an account was loaded.
        account?.let {
            baseManager?.setAccountToSentry(null)
        }
        accountManager.logout()
        selectedButton = -1
        guestSession = false
        socialNetworkManager.logout()
        authorizeListener?.logout()
        saveData()
    }

    /**
     * Main entry point: shows the EULA, then reads the token stored in Firebase or goes down the
     * Google and general path. Declining the EULA reports a cancel.
     */
    fun authorize() {
        baseManager?.showEulaFragment(object : EulaViewModel.AuthorizeListener {
            override fun doAuthorizeAction(isFirebaseMode: Boolean) {
                if (isFirebaseMode) {
                    getTokenFromDb()
                } else {
                    doGoogleAuthorizeAction()
                }
            }
        }) {
            dialogDoCancelAction("Eula Dialog")
        }
    }

    /**
     * Example: with Play Services available and Google enabled, session number 5 against a cap of
     * 4 gives false, so Google failures are reported instead of falling back to guest. A null
     * baseManager makes the first check false.
     */
    fun isGoogleAbleAuthorize(): Boolean {
        return baseManager?.isGooglePlayServicesAvailable(dialogsManager.activity) == true &&
            socialNetworkManager.isEnabled(Platform101XPSNType.GOOGLE)
            && (baseManager?.getSessionNumber() ?: 0) <= maxGoogleAutoAuthorization
    }

    /**
     * Within the Google cap the Google flow starts and the watchdog is labelled with the provider
     * type. Otherwise the general decision in doAuthorize runs.
     */
    private fun doGoogleAuthorizeAction() {
        if (isGoogleAbleAuthorize()) {
            socialNetworkManager.authorize(Platform101XPSNType.GOOGLE)
            startAuthorizeTimer(Platform101XPSNType.GOOGLE.type)
        } else {
            doAuthorize()
        }
    }

    /**
     * Decides the sign-in route. For guests, or when only guests are allowed, a timed-out guest
     * window with the timeout enabled shows the guest warning. Otherwise a missing token starts a
     * new guest sign-in and a present token is checked.
     */
    private fun doAuthorize() {
        val token: FensaVikToken? = this.token
        if (guestSession || baseConfig.getGuestOnlyAuth()) {
            if (!guestSessionTimeout || !guestTimeoutEnabled) {
                if (token == null) {
                    guestAuthorizeAction()
                } else if (baseConfig.getGuestOnlyAuth()
                    && !utilsManager.isNetworkAvailable
                ) {
                    dialogsManager.hideProgressDialog()
                    authorizeListener?.onAuthorizeResult(token, null)
                    account?.let {
                        authorizeListener?.onGetAccountResult(it, null)
                    }
                } else {
                    checkToken(token, true)
                }
            } else {
                dialogsManager.hideProgressDialog()
                showWarningDialog(AuthorizeWarningType.GUEST_AUTHORISE_WARNING, null)
            }
        } else {
            // Non-guest sessions either open the chooser or validate their stored token.
            if (token == null) {
                authorizeAction()
            } else {
                checkToken(token, false)
            }
        }
    }

    /**
     * Shows the EULA, then reads the Firebase token or opens the chooser or the profile, depending
     * on whether someone is logged in.
     */
    fun showProfile() {
        Log.d(LOG_TAG, "101XP AUTHORIZATION -> showProfile")
        baseManager?.showEulaFragment(object : EulaViewModel.AuthorizeListener {
            override fun doAuthorizeAction(isFirebaseMode: Boolean) {
                if (isFirebaseMode) {
                    // The guest flag is cleared before the Firebase read; getTokenFromDb sets it
                    // again from the token it finds.
                    guestSession = false
                    getTokenFromDb()
                } else {
                    if (!isLoggedIn()) {
                        authorizeAction()
                    } else {
                        managedAuthorizeAction()
                    }
                }
            }
        }) {
            dialogDoCancelAction("Eula Dialog")
        }
    }

    /**
     * Every flow finishes here. With a token, the result waits until the account has been loaded,
     * so the listener and saveData both see that account. Without a token the result is reported
     * at once.
     */
    internal fun onAuthorizeResult(token: FensaVikToken?, error: FensaVikError?) {
        fun onResult() {
            Log.d(LOG_TAG, "onAuthorizeResult auth")
            cancelAuthorizeTimer()
            dialogsManager.hideProgressDialog()
            saveData()
            isSign = false
            authorizeListener?.onAuthorizeResult(token, error)
        }
        token?.let {
            accountManager.loadFromApiAccount(token.tokenForApi) {
                accountManager.account?.let { acc ->
                    baseManager?.setAccountToSentry(
                        com.fensavik.api.internal.dto.Account(acc.accountId, acc.userGameId, acc.portalId,
                        acc.mobileId, acc.userName, acc.userPhotoUrl))
                }
                onResult()
            }
        } ?: run {
            onResult()
        }
    }

    /**
     * The profile opens on the UI thread only when an account is loaded. Otherwise nothing is
     * shown and no result is reported, only a log line.
     */
    private fun openProfileDialog() {
        utilsManager.launchOnUiThread {
            Log.d(LOG_TAG, "openProfileDialog")
            accountManager.account?.let { account ->
                dialogsManager.showProfileDialogs(
                    account,
                    supportManager.currentSupport,
                    getProfileListener()
                )
            } ?: run {
                Log.d(LOG_TAG, "openProfileDialog accountManager.getAccount == NULL")
            }
        }
    }

    /**
     * Only clears the stored start time; guestSessionTimeout in memory stays as it was until the
     * next initializeData.
     */
    private fun resetGuestSessionTimeout() {
        storage.saveLong(KEY_FIRST_INIT, 0L)
    }

    /**
     * Provider sign-in screens return through the activity's onActivityResult, so the host
     * activity has to forward it here for those flows to finish.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        socialNetworkManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Opens the profile for a logged-in user. The event listener it registers has an empty body,
     * and updateInfo asks the host to refresh right after the dialog is requested.
     */
    fun managedAuthorizeAction() {
        setSocialNetworkManagerInDialogFactory()
        Log.d(LOG_TAG, "Account get userGameId:${accountManager.getCurrentUserGameId()}")
        val eventUpdateListener = object : EventUpdateListener {
            override fun onUpdateInfo() {
                // empty
            }
        }

        authorizeListener?.addEventUpdateListener(eventUpdateListener)
        openProfileDialog()
        authorizeListener?.updateInfo()
    }

    /**
     * Called before each dialog flow so the dialogs see the same SocialNetworkManager the init
     * block registered.
     */
    private fun setSocialNetworkManagerInDialogFactory() {
        Log.d(LOG_TAG, "setSocialNetworkManagerInDialogFactory")
        dialogsManager.setSnManager(socialNetworkManager)
    }

    /**
     * True only when the current token, the new token and the argument all name the same provider
     * and the fetched account's game id equals the current one. Example: "facebook" in all three
     * with game id 42 on both sides gives true.
     */
    internal fun isNeedShowAuthorizeWarning(
        provider: String,
        newToken: FensaVikToken,
        newAccount: com.fensavik.authorize.account.Account,
    ): Boolean {
        return token?.provider == provider
            && newToken.provider == provider
            && currentUserGameId == newAccount.userGameId
    }

    /**
     * Needs a logged-in user and a network type. After the token check passes, the friend list
     * arrives through onFriendsResult, which hides the progress dialog shown here.
     */
    fun getSocialFriends(snType: Platform101XPSNType?) {
        if (isLoggedIn() && snType != null) {
            tokenManager.checkToken(object : CheckTokenListener {
                override fun onCheckTokenResult(exception: Exception?) {
                    exception?.let {
                        logoutAndAuthorize()
                    } ?: run {
                        dialogsManager.showProgressDialog()
                        socialNetworkManager.getSocialFriends(snType)
                    }
                }
            })

        } else {
            authorizeListener?.onGetSocialFriendsResult(
                null, FensaVikError(Exception("You not logged in or Social network Platform101XPSNType is null!"))
            )
        }
    }

    /**
     * Forwards an invite outcome from outside the SocialNetworkListener to the host with the same
     * callback.
     */
    fun onInviteResult(error: FensaVikError?) {
        authorizeListener?.onInviteResult(error)
    }

    /**
     * Closes the other dialogs before showing the warning. With a network type, the bind choice
     * re-runs that network's sign-in; without one it opens the chooser, in both cases with isSign
     * set.
     */
    fun showWarningDialog(warningType: AuthorizeWarningType, snType: Platform101XPSNType?) {
        dialogsManager.dismissDialogs()
        val warningActionsListener: WarningActionsListener =
            object : WarningActionsListener {
                override fun onExitClick() {
                    logout()
                }

                override fun onBindYesClick() {
                    isSign = true
                    snType?.let {
                        socialNetworkManager.authorize(it)
                    } ?: run {
                        authorizeAction()
                    }
                }

                // With a network type, cancel clears isSign and reopens the profile. Whatever the
                // branch, the dialog then reports ERROR_CANCELED.
                override fun onCancelClick() {
                    snType?.let {
                        isSign = false
                        showProfile()
                    } ?: run {
                        // Without a network type, ACCOUNT_HAS_BIND_WARNING only closes the
                        // dialogs, and every other warning type reopens the profile.
                        if (warningType !== AuthorizeWarningType.ACCOUNT_HAS_BIND_WARNING) {
                            showProfile()
                        } else {
                            if (warningType === AuthorizeWarningType.ACCOUNT_HAS_BIND_WARNING || warningType === AuthorizeWarningType.ACCOUNT_NO_PROGRESS_WARNING || warningType === AuthorizeWarningType.ACCOUNT_DELETED_WARNING || warningType === AuthorizeWarningType.ACCOUNT_BAN || warningType === AuthorizeWarningType.ACCOUNT_EMAIL_BUSIED) {
                                dialogsManager.dismissDialogs()
                            } else {
                                if (guestSession && guestSessionTimeout) {
                                    guestAuthorizeAction()
                                } else {
                                    authorizeAction()
                                }
                            }
                        }
                    }
                    dialogDoCancelAction("Warning Dialog")
                }
            }
        // The dialog is posted to the UI thread because warnings are also raised from the API and
        // social-network callbacks.
        utilsManager.launchOnUiThread {
            Log.d(LOG_TAG, "showWarningDialog")
            dialogsManager.showWarningDialog(warningType, warningActionsListener)
        }
    }

    /**
     * Reads the token saved by saveUserToken. Any token found is deserialized into the current
     * token, and whatever token is then current is checked using its own guest flag. With no token
     * the flow chooses guest auto-login, then Google first session, then doAuthorize.
     */
    private fun getTokenFromDb() {
        dialogsManager.showProgressDialog()
        startAuthorizeTimer("firebase_db")
        // runCatching only catches exceptions thrown while starting the read; failures inside the
        // asynchronous callback are not caught here.
        runCatching {
            firebaseDatabaseManager.readUserToken(object : FirebaseDatabaseChangeListener {
                override fun doAfterGetProviderToken(token: String?) {
                    cancelAuthorizeTimer()
                    token?.let {
                        tokenManager.deserializeInCurrentToken(it)
                    }
                    this@AuthorizeManager.token?.let {
                        // The session type comes from the stored token itself, so a guest token
                        // found in Firebase restores a guest session.
                        guestSession = it.isGuest
                        checkToken(it, guestSession)
                    } ?: run {
                        dialogsManager.hideProgressDialog()
                        if (autoLogin && guestEnabled) {
                            guestAuthorizeAction()
                        } else {
                            if (googleAuthFirstSession && socialNetworkManager.isEnabled(Platform101XPSNType.GOOGLE)) {
                                doGoogleAuthorizeAction()
                            } else {
                                doAuthorize()
                            }
                        }
                    }
                }
            })
        }.onFailure {
            Log.d(LOG_TAG, "Can't read User Token. ${it.message}")
            onAuthorizeResult(null, FensaVikError(Exception(it)))
        }
    }

    /**
     * Does work only when a notification icon or colour is configured. The installation token
     * result is then only logged, with the token masked and errors converted to a FensaVikError
     * for the log line.
     */
    fun getPushToken() {
        FirebaseUtils().apply {
            val smallIconResId = baseManager?.configManager?.getInt("default_notification_icon", 0) ?: 0
            val defaultNotificationColor = baseManager?.configManager?.getInt("default_notification_color", 0) ?: 0
            if (smallIconResId != 0 || defaultNotificationColor != 0) {
                saveToken { task: Task<InstallationTokenResult> ->
                    if (task.exception != null) {
                        Log.d(
                            LOG_TAG,
                            "getPushToken->OnCompleteListener<InstallationTokenResult> error:${FensaVikError(task.exception ?: Exception("unknown"))}"
                        )
                    } else {
                        val pushToken = task.result.token
                        Log.d(LOG_TAG, "getPushToken->token:${if (pushToken.isEmpty()) "" else "***"}")
                    }
                }
            }
        }
    }

    /**
     * Runs on the UI thread, where startAuthorizeTimer creates the timer. It is a no-op when no
     * timer was started.
     */
    fun cancelAuthorizeTimer() {
        dialogsManager.activity.runOnUiThread {
            authorizeTimer?.cancel()
        }
    }

    /**
     * Collects the optional collaborators for the Dagger module. Anything not set stays null, and
     * storeType defaults to GOOGLE_PLAY.
     */
    class Builder(private val activity: AppCompatActivity) {
        private var apiManager: ApiManager? = null
        private var authorizeListener: AuthorizeListener? = null
        private var baseManager: BaseManager? = null
        private var firebaseCallbackListeners: FirebaseCallbackListeners? = null
        private var initDatabaseResultListener: InitDatabaseResultListener? = null
        private var storeType: StoreType = StoreType.GOOGLE_PLAY

        fun build(): AuthorizeManager {
            val module = AuthorizeModule(
                activity,
                apiManager,
                baseManager,
                initDatabaseResultListener,
                firebaseCallbackListeners,
                authorizeListener,
                storeType
            )
            // The manager and all its constructor dependencies come from the Dagger component
            // built around this module; every build call creates a new component.
            return DaggerAuthorizeComponent.builder().authorizeModule(module).build().getAuthorizeManager()
        }

        fun setApiManager(manager: ApiManager): Builder {
            apiManager = manager
            return this
        }

        fun setAuthorizeListener(listener: AuthorizeListener): Builder {
            authorizeListener = listener
            return this
        }

        fun setBaseManager(manager: BaseManager): Builder {
            baseManager = manager
            return this
        }

        fun setFirebaseCallbackListeners(listener: FirebaseCallbackListeners): Builder {
            firebaseCallbackListeners = listener
            return this
        }

        fun setInitDatabaseResultListener(listener: InitDatabaseResultListener): Builder {
            initDatabaseResultListener = listener
            return this
        }

        fun setStoreType(storeType: StoreType): Builder {
            this.storeType = storeType
            return this
        }
    }

}
