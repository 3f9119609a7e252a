/*
 * Connects the app's analytics layer to the Adjust SDK: it reads the app token, sandbox flag, log
 * level and an event-name-to-token JSON map from AnalyticsConfig, then builds and starts the SDK
 * in initialize. SDK callbacks feed two listeners: the manager listener receives the Adjust device
 * id once, and the conversion listener receives attribution fields plus hashed device and
 * advertising ids. Both listeners should be set before initialize, since callbacks that fire
 * earlier find null listeners. track and trackPurchase send only events whose names appear in the
 * event map, so initialize must run first to fill it.
 */
package com.fensavik.base.analytics.components

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.AdjustEventFailure
import com.adjust.sdk.AdjustEventSuccess
import com.adjust.sdk.AdjustSessionFailure
import com.adjust.sdk.AdjustSessionSuccess
import com.adjust.sdk.LogLevel
import com.adjust.sdk.samsung.AdjustSamsungReferrer
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.fensavik.base.Storage
import com.fensavik.base.analytics.AnalyticsConfig
import com.fensavik.base.analytics.AnalyticsConversionDataListener
import com.fensavik.base.analytics.AnalyticsManagerListener
import com.fensavik.base.analytics.commerce.AnalyticsPurchase
import com.fensavik.base.analytics.interfaces.AdjustIdListener
import com.fensavik.base.internal.StoreType
import com.fensavik.utils.UtilsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.security.MessageDigest

class AnalyticsAdjust(
    private val activity: AppCompatActivity,
    private val storage: Storage,
    private val utilsManager: UtilsManager,
    private val analyticsConfig: AnalyticsConfig,
    private val storeType: StoreType
) : AnalyticsComponent {
    companion object {
        const val ANALYTICS_TYPE = "Adjust"
        private const val appInstallKey = "install_key"
        /**
         * Name of the event-map entry whose token trackPurchase uses for purchase events.
         */
        private val purchaseKey = "sdk_purchase"
    }

    private var analyticsManagerListener: AnalyticsManagerListener? = null
    private var dataListener: AnalyticsConversionDataListener? = null

    /**
     * Latches after the first non-null id is handed to the manager listener, so later callbacks do
     * not report it again.
     */
    private var isSetToAnalyticsManagerAdjustId = false
    /**
     * When false, initialize registers only the attribution and session-success listeners, without
     * the logging ones.
     */
    private var visibleCallBack = true
    /**
     * Maps app event names to Adjust event tokens, filled by createEventMap during initialize.
     */
    private val eventMap: MutableMap<String, String> = mutableMapOf()
    /**
     * A blank token leaves the component disabled, so initialize returns without starting the SDK.
     */
    private var isAdjustEnabled = analyticsConfig.getAdjustAppToken().isNotEmpty()
    private var appToken = analyticsConfig.getAdjustAppToken()
    private var environment = if (analyticsConfig.getAdjustSandboxMode()) {
        AdjustConfig.ENVIRONMENT_SANDBOX
    } else {
        AdjustConfig.ENVIRONMENT_PRODUCTION
    }
    private var logLevel: LogLevel = LogLevel.DEBUG

    /**
     * Matching is case-sensitive: "warn" misses every branch and falls to else, giving DEBUG with
     * logging callbacks turned off, as SUPPRESS also does.
     */
    init {
        when (analyticsConfig.getAdjustLogLevel()) {
            "SUPPRESS" -> {
                visibleCallBack = false
                logLevel = LogLevel.SUPPRESS
            }
            "INFO" -> logLevel = LogLevel.INFO
            "WARN" -> logLevel = LogLevel.WARN
            "DEBUG" -> logLevel = LogLevel.DEBUG
            "ERROR" -> logLevel = LogLevel.ERROR
            "VERBOSE" -> logLevel = LogLevel.VERBOSE
            "ASSERT" -> logLevel = LogLevel.ASSERT
            else -> {
                visibleCallBack = false
                logLevel = LogLevel.DEBUG
            }
        }
    }

    /**
     * Asks the SDK for its adid asynchronously, but an explicit adId argument wins over it. If
     * both are null the latch stays unset, so a later callback can retry. The latch is set even
     * when no manager listener is attached yet.
     */
    private fun checkSetAdjustId(adId: String? = null) {
        Adjust.getAdid { adjustId ->
            if (!isSetToAnalyticsManagerAdjustId && (adjustId != null || adId != null)) {
                isSetToAnalyticsManagerAdjustId = true
                if (adId != null) {
                    analyticsManagerListener?.onSetAdjustId(adId)
                } else {
                    analyticsManagerListener?.onSetAdjustId(adjustId)
                }
            }
        }
    }

    /**
     * For the JSON {"level_up":"tok1"}, the map gains level_up -> tok1. A value that is not a
     * primitive makes asString throw; the catch logs it, and entries copied before it stay.
     */
    private fun createEventMap() {
        var eventMapString = analyticsConfig.getAdjustEventMap()
        if (eventMapString.isNotEmpty()) {
            try {
                val gsonObject: JsonObject = Gson().fromJson(eventMapString, JsonObject::class.java)
                for ((key, value) in gsonObject.entrySet()) {
                    eventMap[key] = value.asString
                }
                Log.d("101XP BASE", "adjust createEventMap")
            } catch (e: Throwable) {
                Log.d("101XP BASE", "adjust eventMap not create Exception:${e.message}")
            }
        }
    }

    /**
     * Runs on Dispatchers.Default and reports through the SDK's adid callback, so the listener is
     * not called on the caller's thread. Attribution fields that are null are left out of the map
     * rather than stored as null.
     */
    private fun sendInstallConversionDataLoaded(attribute: AdjustAttribution) {
        // Collected off the main thread: the advertising id lookup blocks
        CoroutineScope(Dispatchers.Default).launch {
            val convData = mutableMapOf<String, String?>()
            attribute.adgroup?.let { convData["adgroup"] = it }
            attribute.campaign?.let { convData["campaign"] = it }
            attribute.clickLabel?.let { convData["clickLabel"] = it }
            attribute.creative?.let { convData["creative"] = it }
            attribute.fbInstallReferrer?.let { convData["fbInstallReferrer"] = it }
            attribute.network?.let { convData["network"] = it }
            attribute.trackerName?.let { convData["trackerName"] = it }
            attribute.trackerToken?.let { convData["trackerToken"] = it }
            convData["android_id"] = utilsManager.getDeviceId()
            // Hex SHA-1 of the device id: each of the 20 digest bytes becomes two lowercase
            // digits, because a negative byte formats as its unsigned value, giving 40 characters.
            convData["sha1_android_id"] = MessageDigest
                .getInstance("SHA-1")
                .digest(utilsManager.getDeviceId().toByteArray())
                .joinToString(separator = "") {
                    "%02x".format(it)
                }
            // A failed advertising-id lookup is only printed, and both advertising keys are then
            // absent from the map.
            var advertisingId: String? = null
            try {
                advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(activity.applicationContext).id
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            advertisingId?.let { id ->
                convData["advertising_id"] = id
                convData["sha1_advertising_id"] = MessageDigest
                    .getInstance("SHA-1")
                    .digest(id.toByteArray())
                    .joinToString(separator = "") { "%02x".format(it) }
            }
            // The adid may be null here, and it is stored as a null value under "adid".
            Adjust.getAdid { adjustId ->
                convData["adid"] = adjustId
                // The stored flag turns true on the first attribution callback, so later
                // attribution changes report isFirstLaunch false. The listener is still called
                // every time.
                val isFirstLaunch = !storage.loadBoolean(appInstallKey, false)
                if (isFirstLaunch) {
                    storage.saveBoolean(appInstallKey, true)
                    Log.d("101XP BASE", "Deferred Deeplinking data loaded: $convData")
                }
                dataListener?.onInstallConversionDataLoaded(convData.toMap(), isFirstLaunch)
            }
        }
    }

    /**
     * Exceptions thrown while asking for the adid are logged and swallowed, so in that case the
     * listener is never called.
     */
    fun getAdjustId(listener: AdjustIdListener) {
        try {
            // The SDK may return a null adid before it has one; it is passed on as it is.
            Adjust.getAdid { adId ->
                listener.onAdId(adId)
            }
        } catch (e: Throwable) {
            Log.d("101XP BASE", "AnalyticsAdjust not init for call getAdjustId e:$e")
        }
    }

    /**
     * The event map is built before the config, and every listener and the Samsung referrer choice
     * are set before initSdk, so they are in place when the SDK starts.
     */
    override fun initialize() {
        if (!isAdjustEnabled) return
        createEventMap()
        val config = AdjustConfig(activity, appToken, environment)

        // With an empty log-level string the SDK keeps its own default level instead of the DEBUG
        // fallback chosen in init.
        if (analyticsConfig.getAdjustLogLevel().isNotEmpty()) {
            config.setLogLevel(logLevel)
        }

        if (visibleCallBack) {
            config.setOnAttributionChangedListener { attribution ->
                Log.d("101XP BASE", "adjust Attribution callback called!")
                Log.d("101XP BASE", "adjust Attribution: $attribution")
                // The fetched adid is passed as the explicit argument, so checkSetAdjustId prefers
                // it over its own lookup.
                Adjust.getAdid { adjustId ->
                    if (adjustId != null) {
                        checkSetAdjustId(adjustId)
                    } else {
                        checkSetAdjustId()
                    }
                }
                sendInstallConversionDataLoaded(attribution!!)
            }

            config.setOnEventTrackingSucceededListener { eventSuccessResponseData ->
                Log.d("101XP BASE", "adjust Event success callback called!")
                Log.d("101XP BASE", "adjust Event success data: $eventSuccessResponseData")
                // No id is passed, so only the SDK's current adid can satisfy the latch.
                checkSetAdjustId()
            }

            config.setOnEventTrackingFailedListener { eventFailureResponseData ->
                Log.d("101XP BASE", "adjust Event failure callback called!")
                Log.d("101XP BASE", "adjust Event failure data: $eventFailureResponseData")
            }

            config.setOnSessionTrackingSucceededListener { sessionSuccessResponseData ->
                Log.d("101XP BASE", "adjust Session success callback called!")
                Log.d("101XP BASE", "adjust Session success data: $sessionSuccessResponseData")
                // A session response that carries an adid is reported directly; otherwise the SDK
                // is asked for one.
                sessionSuccessResponseData?.adid?.let {
                    checkSetAdjustId(it)
                } ?: run {
                    checkSetAdjustId()
                }
            }

            config.setOnSessionTrackingFailedListener { sessionFailureResponseData ->
                Log.d("101XP BASE", "adjust Session failure callback called!")
                Log.d("101XP BASE", "adjust Session failure data: $sessionFailureResponseData")
            }

            config.setOnDeferredDeeplinkResponseListener {
                Log.d("101XP BASE", "adjust Deferred deep link callback called!")
                Log.d("101XP BASE", "adjust Deep link URL: $it")
                // Returning true lets the SDK go on to open the deferred deep link.
                true
            }
        } else {
            // Same id and conversion-data handling as the logging branch, just without log output.
            config.setOnAttributionChangedListener { attribution ->
                Adjust.getAdid { adjustId ->
                    if (adjustId != null) {
                        checkSetAdjustId(adjustId)
                    } else {
                        checkSetAdjustId()
                    }
                }
                sendInstallConversionDataLoaded(attribution!!)
            }
            config.setOnSessionTrackingSucceededListener { sessionSuccessResponseData ->
                sessionSuccessResponseData?.adid?.let {
                    checkSetAdjustId(it)
                } ?: run {
                    checkSetAdjustId()
                }
            }
        }

        config.enableSendingInBackground()

        // Only Samsung store builds read the Samsung install referrer; every other store opts out
        // explicitly.
        when (storeType) {
            StoreType.SAMSUNG -> {
                AdjustSamsungReferrer.readSamsungReferrer(activity.applicationContext)
            }
            else -> {
                AdjustSamsungReferrer.doNotReadSamsungReferrer()
            }
        }

        Adjust.initSdk(config)
    }

    /**
     * Meant to be forwarded from the host activity's lifecycle so the SDK can track sessions.
     */
    fun onPause() {
        Adjust.onPause()
    }

    fun onResume() {
        Adjust.onResume()
    }

    fun setAnalyticsManagerListener(listener: AnalyticsManagerListener) {
        this.analyticsManagerListener = listener
    }

    fun setConversionDataListener(listener: AnalyticsConversionDataListener) {
        this.dataListener = listener
    }

    /**
     * Names missing from the event map are dropped without a log. Property values go through
     * toString, so track("x", mapOf("lvl" to 5)) adds partner parameter lvl = "5", and a null
     * value becomes "null".
     */
    override fun track(event: String, properties: Map<String, Any?>?) {
        if (!isAdjustEnabled && eventMap.isNotEmpty()) return

        if (eventMap.containsKey(event)) {
            eventMap[event]?.let { eventToken ->
                Log.d("101XP BASE", "Tracking from FensaVikAnalyticsAdjust")
                val adjustEvent = AdjustEvent(eventToken)
                properties?.let {
                    for (property in properties) {
                        adjustEvent.addPartnerParameter(property.key, property.value.toString())
                    }
                }
                Adjust.trackEvent(adjustEvent)
            }
        }
    }

    fun trackPurchase(purchase: AnalyticsPurchase, properties: Map<String, String>) {
        if (!isAdjustEnabled && eventMap.isNotEmpty()) return

        if (eventMap.containsKey(purchaseKey)) {
            eventMap[purchaseKey]?.let { eventToken ->
                Log.d("101XP BASE", "Tracking from FensaVikAnalyticsAdjust trackPurchase")
                val adjustEvent = AdjustEvent(eventToken)
                for (property in properties) {
                    adjustEvent.addPartnerParameter(property.key, property.value)
                }
                properties["af_revenue"]?.let {
                    adjustEvent.setRevenue(it.toDouble(), properties["af_currency"])
                }
                // The purchase's order id goes to the SDK together with the event.
                adjustEvent.setOrderId(purchase.orderId)
                Adjust.trackEvent(adjustEvent)
            }
        }
    }
}
