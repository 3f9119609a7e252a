/*
 * Acts as the single entry point that ties configuration, analytics, crash reporting, dialogs,
 * skins, install-referrer tracking and local storage together behind one object. The nested
 * Builder collects optional listeners and a store type, lets Dagger assemble the manager, and then
 * calls initialize. Construction already starts the install-referrer lookup and the online timer,
 * so both begin before config and analytics are initialized. Most public methods forward straight
 * to one injected manager. The host must call onResume and onPause so the one-minute online timer
 * pauses and later resumes with the time it had left.
 */
package com.fensavik.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.CountDownTimer
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.fensavik.api.ApiManager
import com.fensavik.api.internal.dto.Account
import com.fensavik.base.analytics.AnalyticsConversionDataListener
import com.fensavik.base.analytics.AnalyticsManager
import com.fensavik.base.analytics.AnalyticsManagerListener
import com.fensavik.base.analytics.commerce.AnalyticsProduct
import com.fensavik.base.analytics.commerce.AnalyticsPurchase
import com.fensavik.base.config.ConfigManager
import com.fensavik.base.config.ConfigResultListener
import com.fensavik.base.di.components.DaggerBaseComponent
import com.fensavik.base.di.modules.BaseModule
import com.fensavik.base.dialogs.DialogsManager
import com.fensavik.base.dialogs.view_models.EulaViewModel
import com.fensavik.base.error.BaseErrorService
import com.fensavik.base.interfaces.SkinManagerLoadResultListener
import com.fensavik.base.internal.InternalConfig
import com.fensavik.base.internal.SkinManager
import com.fensavik.base.internal.StoreType
import com.fensavik.base.logcat_helper.LogSender
import com.fensavik.base.logcat_helper.LogcatHelperFile
import com.fensavik.base.logcat_helper.LogcatHelperResult
import com.fensavik.base.observers.ReferrerCatcher
import com.fensavik.base.observers.ReferrerObserver
import com.fensavik.base.report.CrashReportManager
import com.fensavik.utils.UtilsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Filled in by the Dagger component built in Builder.build; apiManager is a nullable var, and
 * while it is null, log uploads started from showTroublesDialog send nothing.
 */
class BaseManager internal constructor(
    private val baseListener: BaseListener?,
    val configManager: ConfigManager,
    private val analyticsManager: AnalyticsManager,
    val crashReportManager: CrashReportManager,
    internal val dialogsManager: DialogsManager,
    @Suppress("unused") val skinManager: SkinManager,
    var apiManager: ApiManager?,
    @Suppress("unused") private val logSender: LogSender,
    val baseConfig:BaseConfig,
    @Suppress("unused") val internalConfig: InternalConfig,
    @Suppress("MemberVisibilityCanBePrivate", "unused") internal val storage: Storage,
    private val context: Context,
    private val referrerCatcher: ReferrerCatcher,
    val utilsManager: UtilsManager,
) {

    companion object {
        const val LOG_TAG = "101XP BASE"
        /**
         * Returned by getSessionNumber while no session count has been stored yet.
         */
        const val FIRST_SESSION_NUMBER = 1
        const val KEY_SESSION_NUMBER = "session_number"
        const val GMS_PACKAGE_NAME = "com.google.android.gms"
        const val PLAY_STORE_PACKAGE_NAME = "com.android.vending"

        /**
         * Request code passed to the Play services error dialog, so the activity can recognise the
         * result of that dialog in its activity-result callback.
         */
        const val API_REQUEST_GOOGLE_PLAY_SERVICE_UPDATE = 2404

    }

    /**
     * Each setter stores one value and returns this, so calls can be chained; anything left unset
     * reaches BaseModule as null, except storeType, which defaults to GOOGLE_PLAY.
     */
    data class Builder(
        val activity: AppCompatActivity
    ) {
        private var apiManager: ApiManager? = null
        private var configResultListener: ConfigResultListener? = null
        private var baseListener: BaseListener? = null
        private var skinManagerLoadResultListener: SkinManagerLoadResultListener? = null
        private var storeType: StoreType = StoreType.GOOGLE_PLAY

        fun build(): BaseManager {
            val baseModule = BaseModule(
                activity,
                apiManager,
                configResultListener,
                baseListener,
                skinManagerLoadResultListener,
                storeType
            )
            val baseComponent = DaggerBaseComponent.builder()
                .baseModule(baseModule)
                .build()

            // Getting the manager runs its constructor and init block, which already starts the
            // referrer connection and the online timer.
            val baseManager = baseComponent.getBaseManager()
            // initialize is private and is called only here, so config and analytics setup happen
            // exactly once for each build.
            baseManager.initialize()
            return baseManager
        }

        fun setApiManager(apiManager: ApiManager): Builder {
            this.apiManager = apiManager
            return this
        }

        fun setConfigResultListener(resultListener: ConfigResultListener): Builder {
            this.configResultListener = resultListener
            return this
        }

        fun setBaseListener(baseListener: BaseListener): Builder {
            this.baseListener = baseListener
            return this
        }

        fun setSkinManagerLoadResultListener(listener: SkinManagerLoadResultListener): Builder {
            this.skinManagerLoadResultListener = listener
            return this
        }

        fun setStoreType(storeType: StoreType): Builder {
            this.storeType = storeType
            return this
        }
    }

    /**
     * Config is set up first, then crash-report identity, then analytics; conversion data arrives
     * later through the listener and is handed to baseListener if one was set.
     */
    private fun initialize() {
        initializeConfig()
        crashReportManager.setUserIdentity()

        analyticsManager.initialize(object: AnalyticsConversionDataListener{
            override fun onInstallConversionDataLoaded(conversionData: Map<Any?, Any?>?, isFirstLaunch: Boolean) {
                baseListener?.onGetAnalyticsConversionData(conversionData)
            }
        })

    }


    private fun initializeConfig() {
        // Local config data is prepared before the remote download is requested.
        configManager.initializeConfigData()
        configManager.downloadRemoteConfig()
    }

    /**
     * Set to null by onPause; onResume starts a new timer only while this is null, which prevents
     * two timers from running together.
     */
    private var onlineTimer: CountDownTimer? = null
    /**
     * Milliseconds left on the current timer, updated on every tick, so a paused countdown can
     * resume where it stopped.
     */
    internal var timeIsLeft = 0L
    private val eventOnlineTime = 60000L // 1 minute

    /**
     * These fields are declared above the init block so they are already set when it runs;
     * declared below it, eventOnlineTime would still be 0 when startOnlineTimer reads it as its
     * default.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    init {

        // The instance is created only for what its constructor does and is not kept.
        BaseErrorService(crashReportManager)

        // Any failure in creating or connecting the referrer client is swallowed, so construction
        // still goes on to start the online timer.
        try {
            val referrerClient: InstallReferrerClient = InstallReferrerClient.newBuilder(context).build()

            referrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    // The referrer is read on the IO dispatcher, so notifyObservers also runs on
                    // an IO thread rather than the main thread.
                    scope.launch(Dispatchers.IO) {
                        try {
                            when (responseCode) {
                                InstallReferrerClient.InstallReferrerResponse.OK -> {
                                    val response = referrerClient.installReferrer
                                    Log.d(LOG_TAG, "Referrer is referrerUrl:" + response.installReferrer + " installVersion:" + response.installVersion + " referrerClickTime:" + response.referrerClickTimestampSeconds + " appInstallTime:" + response.installBeginTimestampSeconds + " instantExperienceLaunched:" + response.googlePlayInstantParam)
                                    // A null referrer throws here; the catch below then closes the
                                    // connection, and observers are not notified.
                                    var referrerUrl = response.installReferrer!!

                                    // For example, "utm_source=abc&utm_medium=x" gives start 0 +
                                    // 11 = 11, leaving "abc&utm_medium=x"; the first '&' is at
                                    // index 3, so the stored source is "abc".
                                    var start: Int = referrerUrl.indexOf("utm_source=")
                                    if (start >= 0) {
                                        start += "utm_source=".length
                                        referrerUrl = referrerUrl.substring(start)
                                        var end = -1
                                        for (i in referrerUrl.indices) {
                                            val c = referrerUrl[i]
                                            if (c == '&') {
                                                end = i
                                                break
                                            }
                                        }

                                        // Without a following '&' the source runs to the end of the string
                                        referrerUrl = referrerUrl.substring(0, if (end >= 0) end else referrerUrl.length)
                                        Log.d(LOG_TAG, "Referrer is referrer:" + referrerUrl)
                                        // An empty source is not stored under referrer_key, but
                                        // the production flag below is still written as true.
                                        if (referrerUrl.isNotEmpty()) {
                                            storage.saveString("referrer_key", referrerUrl)
                                        }

                                        // The install counts as non-production only when the
                                        // source is exactly "test".
                                        val isProduction: Boolean = referrerUrl != "test"
                                        storage.saveBoolean("install_from_production", isProduction)
                                    }

                                    // Reached whether or not utm_source was found, so observers
                                    // are notified even when nothing was stored.
                                    referrerClient.endConnection()
                                    notifyObservers()
                                }

                                // Neither this case nor SERVICE_UNAVAILABLE notifies observers;
                                // any other response code leaves the connection open.
                                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                                    referrerClient.endConnection()
                                }

                                InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                                    referrerClient.endConnection()
                                }
                            }
                        } catch (_: Throwable) {
                            // A failed read still closes the connection.
                            referrerClient.endConnection()
                        }
                    }

                }

                // A disconnect is ignored and no reconnect is attempted.
                override fun onInstallReferrerServiceDisconnected() {}
            })
        } catch (_: Throwable) { }

        // Starts the first full one-minute countdown as soon as the manager is built.
        startOnlineTimer()
    }

    /**
     * Ticks every second; after the full duration it tracks "sdk_online" and starts again with a
     * fresh 60000 ms. For example, a timer paused at 42000 ms and then resumed fires 42 s later,
     * after which it is back to full minutes.
     */
    private fun startOnlineTimer(duration: Long = eventOnlineTime) {
        onlineTimer = object : CountDownTimer(duration, 1000) {
            override fun onFinish() {
                analyticsTrack("sdk_online", null)
                startOnlineTimer() // Restart timer
            }

            override fun onTick(millisUntilFinished: Long) {
                timeIsLeft = millisUntilFinished
            }
        }.start()
    }

    @Suppress("unused")
    fun getSessionNumber(): Int {
        // Returns 1 when no number is saved; nothing here increments the count, because callers
        // store it themselves through saveSessionNumber.
        return storage.loadInt(KEY_SESSION_NUMBER, FIRST_SESSION_NUMBER)
    }

    /**
     * Проверяем на наличие Google Play сервисов
     */
    @Suppress("unused", "DEPRECATION")
    fun isGooglePlayServicesAvailable(activity: Activity): Boolean {
        // Both the store app and Play services must be present and enabled; otherwise the result
        // is false and no dialog is shown.
        if (isPackageInstalled(PLAY_STORE_PACKAGE_NAME) && isPackageInstalled(GMS_PACKAGE_NAME)) {

            val googleApiAvailability = GoogleApiAvailability.getInstance()
            val status = googleApiAvailability.isGooglePlayServicesAvailable(context)

            if (status != ConnectionResult.SUCCESS) {
                if (googleApiAvailability.isUserResolvableError(status)) {
                    // A dialog is shown only for errors the user can resolve, but the method
                    // returns false either way, so the caller learns of any fix only through the
                    // activity result.
                    val dialog: Dialog? = googleApiAvailability.getErrorDialog(activity, status, API_REQUEST_GOOGLE_PLAY_SERVICE_UPDATE)
                    dialog?.show()
                }
                return false
            } else return true
        } else return false
    }

    @Suppress("unused")
    fun saveSessionNumber(number: Int) {
        storage.saveInt(KEY_SESSION_NUMBER, number)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun isPackageInstalled(packageName: String): Boolean {
        return try {
            // The enabled or default states count as installed; the disabled states give false,
            // and an unknown package makes the call throw, which also gives false.
            val setting = context.packageManager.getApplicationEnabledSetting(packageName)
            (PackageManager.COMPONENT_ENABLED_STATE_ENABLED == setting
                    || PackageManager.COMPONENT_ENABLED_STATE_DEFAULT == setting)
        } catch (e: Throwable ) {
            false
        }
    }

    @Suppress("unused")
    fun analyticsTrackCommerce(analyticsPurchase: AnalyticsPurchase, product: AnalyticsProduct?, params: MutableMap<String, String>?) {
        analyticsManager.trackCommerce(analyticsPurchase, product, params)
    }

    @Suppress("unused")
    fun analyticsSetUserGameId(userGroup: Long, gameId: Long) {
        analyticsManager.setUserGameId(userGroup, gameId)
    }

    fun analyticsSdkEventTrack(event: String) {
        analyticsManager.track(event, null)
    }

    @Suppress("unused")
    fun analyticsTrack(event: String, attributes: Map<Any?, Any?>?) {
        analyticsManager.track(event, attributes)
    }

    fun analyticsSentryTrack(event: String) {
        analyticsManager.trackSentry(event)
    }

    @Suppress("unused")
    fun analyticsSentryTrack(event: String, attributes: Map<Any?, Any?>?) {
        analyticsManager.trackSentry(event, attributes)
    }

    fun analyticsSentryTrack(throwable: Throwable) {
        analyticsManager.trackSentry(throwable)
    }

    @Suppress("unused")
    fun analyticsGetParameters(): List<String> {
        return analyticsManager.getParameters()
    }

    @Suppress("unused")
    fun analyticsOverrideParameters(parameters: Map<Any?, Any?>?): String {
        return analyticsManager.overrideAnalyticsParameters(parameters)
    }

    @Suppress("unused")
    fun addReferrerObserver(referrerObserver: ReferrerObserver) {
        referrerCatcher.addReferrerObserver(referrerObserver)
    }

    @Suppress("unused")
    fun deleteReferrerObserver(referrerObserver: ReferrerObserver) {
        referrerCatcher.deleteReferrerObserver(referrerObserver)
    }

    @Suppress("unused")
    fun notifyObservers() {
        referrerCatcher.notifyObservers()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun executeKeptCallers() {
        analyticsManager.executeKeptCallers()
    }

    @Suppress("unused")
    fun sendExceptionReport(exception: Throwable) {
        crashReportManager.sendExceptionReport(exception)
    }

    @Suppress("unused")
    fun sendLog(tag: String, message: String?) {
        crashReportManager.sendLog(tag, message)
    }

    @Suppress("unused")
    fun showWarningDialog(title: String, message: String) {
        dialogsManager.showWarningFragment(title, message)
    }

    @Suppress("unused")
    fun updateSkin(skinVersion: String?) {
        skinManager.updateSkin(skinVersion)
    }

    @Suppress("unused")
    fun showTroublesDialog() {
        // The first action collects logcat into a file and, once it is written, uploads it with
        // the dialog's listener; the second opens a help page.
        dialogsManager.showSendLogsDialog({ listener ->
            LogcatHelperFile(context, object: LogcatHelperResult {
                override fun onComplete(filePath: String) {
                    apiManager?.sendUserLog(null, filePath, listener)
                }
            }).start("")
        }, {
            val language = java.util.Locale.getDefault().language
            var articleLink = "https://en.101xp.com/help"

            // Russian, Belarusian and Ukrainian locales get the alternate help page; every other
            // language keeps the default page.
            when (language) {
                "ru", "be", "uk" -> {
                    articleLink = "https://101xp.com/help"
                }
            }
            utilsManager.openUrl(articleLink)
        })
    }

    @Suppress("unused")
    fun loadSkin() {
        skinManager.loadSkin()
    }

    fun setAnalyticsReferrerListener(listener: AnalyticsReferrerListener) {
        analyticsManager.setAnalyticsReferrerListener(listener)
    }

    fun setExternalAnalyticsManagerListener(listener: AnalyticsManagerListener) {
        analyticsManager.setExternalAnalyticsManagerListener(listener)
    }

    fun showEulaFragment(listener: EulaViewModel.AuthorizeListener?, cancelAction: () -> Unit) {
        dialogsManager.showEulaFragment(listener, cancelAction)
    }

    @Suppress("unused")
    fun showLogs(cancelAction: () -> Unit) {
        logSender.showLogs(cancelAction)
    }

    @Suppress("unused")
    fun setAccountToSentry(account: Account?) {
        analyticsManager.setAccountToSentry(account)
    }

    fun onResume() {
        // A timer is restarted only if time remained when it was paused and none is running; a
        // timeIsLeft of 0 leaves the timer stopped.
        timeIsLeft.apply {
            if (this > 0 && onlineTimer == null) {
                startOnlineTimer(this)
            }
        }
        analyticsManager.onResume()
    }

    fun onPause() {
        // Cancelling keeps timeIsLeft at its last tick, so onResume can continue the countdown
        // from there.
        onlineTimer?.cancel()
        onlineTimer = null
        analyticsManager.onPause()
    }

    fun updateConfigData() {
        // Acceptance is recorded only when the EULA show flag reads false and the auto-accept flag
        // reads true; in every other case storage is untouched, so an earlier acceptance is never
        // cleared here.
        if (!baseConfig.getEulaShowEnabled(true) && baseConfig.getEulaAutoAccept(false)) {
            storage.saveBoolean("com.fensavik.sdk.license_accepted_key", true)
        }
    }
}
