/*
 * Fans analytics out to the components held in its maps. track merges the stored common parameters
 * from AnalyticsBuffer with the event's attributes and sends the result to every component.
 * trackCommerce sends a purchase to Adjust through trackPurchase and to every other component as
 * one purchase event. User ids and the Adjust id go to each AnalyticsFunctions entry. Sentry
 * starts at construction, but initialize must still run to wire Adjust's listeners, start the
 * components and replay the stored Adjust id.
 */
package com.fensavik.base.analytics

import com.fensavik.api.internal.dto.Account
import com.fensavik.base.AnalyticsReferrerListener
import com.fensavik.base.Storage
import com.fensavik.base.analytics.commerce.AnalyticsProduct
import com.fensavik.base.analytics.commerce.AnalyticsPurchase
import com.fensavik.base.analytics.components.AnalyticsAdjust
import com.fensavik.base.analytics.components.AnalyticsComponent
import com.fensavik.base.analytics.components.AnalyticsFunctions
import com.fensavik.base.analytics.utils.AnalyticsBuffer
import com.fensavik.base.analytics.utils.AnalyticsCallApiKeeper
import com.fensavik.utils.UtilsManager
import org.json.JSONObject

/**
 * Sends each event to every analytics component (Adjust, ClickHouse, Firebase) with the stored
 * common parameters, and to Sentry where asked.
 */
class AnalyticsManager internal constructor(
    private val buffer: AnalyticsBuffer,
    private val storage: Storage,
    private val utilsManager: UtilsManager,
    private val analyticsCallApiKeeper: AnalyticsCallApiKeeper,
    private val analyticsComponents: Map<String, AnalyticsComponent>,
    private val analyticsFunctions: Map<String, AnalyticsFunctions>,
    private val analyticsSentry: AnalyticsSentry
) : AnalyticsManagerListener {

    /**
     * Extra receiver of the Adjust id. It gets only ids reported after it is set, which includes
     * the stored id replayed by initialize if it is set before that call.
     */
    private var externalListener: AnalyticsManagerListener? = null

    /**
     * Looked up on each use. It is null when the map has no Adjust entry or that entry is another
     * type, and in that case every Adjust call is skipped.
     */
    private val adjust: AnalyticsAdjust?
        get() = analyticsComponents[AnalyticsAdjust.ANALYTICS_TYPE] as? AnalyticsAdjust

    // Sentry starts as the graph builds this manager, so BaseManager's crash report identity reaches it.
    init {
        analyticsSentry.initialize()
    }

    fun initialize(conversionDataListener: AnalyticsConversionDataListener) {
        // This manager registers first, so onSetAdjustId can save and forward the id once Adjust
        // reports it.
        adjust?.setAnalyticsManagerListener(this)
        adjust?.setConversionDataListener(conversionDataListener)
        analyticsComponents.values.forEach { it.initialize() }
        // Replays an id saved in an earlier session, so functions and the external listener have
        // it before Adjust reports again.
        storage.loadString(AnalyticsConfig.PROPERTY_ADJUST_ID, null)?.let { onSetAdjustId(it) }
    }

    fun track(event: String, attributes: Map<Any?, Any?>?) {
        // Attributes win on a shared key because they are added last. Keys become strings, so a
        // null key becomes "null". For example, common {a=1} plus attributes {a=2, b=3} gives
        // {a=2, b=3}.
        val params: Map<String, Any?> = buffer.getParameters() +
            (attributes ?: emptyMap()).mapKeys { it.key.toString() }
        analyticsComponents.values.forEach { it.track(event, params) }
    }

    fun trackCommerce(purchase: AnalyticsPurchase, product: AnalyticsProduct?, params: MutableMap<String, String>?) {
        // A map passed in by the caller is changed in place. order_id, transaction_id and
        // product_id overwrite any value it already held, and revenue and currency are added only
        // when a product is given.
        val properties = (params ?: mutableMapOf()).apply {
            put("order_id", purchase.orderId)
            put("transaction_id", purchase.transactionId.toString())
            put("product_id", purchase.productId)
            product?.let {
                put("af_revenue", it.priceValue)
                put("af_currency", it.currencyCode)
            }
        }
        adjust?.trackPurchase(purchase, properties)
        // Adjust already got the purchase through trackPurchase, so it is left out here. Every
        // other component gets sdk_purchase, with the purchase properties overriding common
        // parameters.
        analyticsComponents.filterValues { it !is AnalyticsAdjust }.values
            .forEach { it.track(PURCHASE_EVENT, buffer.getParameters() + properties) }
    }

    fun setUserGameId(userGroup: Long, gameId: Long) {
        analyticsFunctions.values.forEach {
            it.setUserGameIdProperty(PROPERTY_USER_GROUP, userGroup.toString())
            it.setUserGameIdProperty(PROPERTY_USER_GAME_ID, gameId.toString())
        }
    }

    fun trackSentry(event: String) = analyticsSentry.track(event)

    fun trackSentry(event: String, attributes: Map<Any?, Any?>?) =
        analyticsSentry.track(event, attributes?.filterKeys { it != null }?.mapKeys { it.key!! })

    fun trackSentry(throwable: Throwable) = analyticsSentry.track(throwable)

    /**
     * The common parameters as "name=value".
     */
    fun getParameters(): List<String> = buffer.getParameters().map { "${it.key}=${it.value}" }

    /**
     * Sets the given common parameters (a null value removes one) and returns them all as JSON.
     */
    fun overrideAnalyticsParameters(parameters: Map<Any?, Any?>?): String {
        // Works on a copy of the stored map and saves only after every entry is applied. For
        // example, stored {a=1, b=2} plus {b=null, c=3} saves a=1 and c=3 and returns them as
        // JSON.
        val result = buffer.getParameters().toMutableMap()
        parameters?.forEach { (key, value) ->
            if (value == null) result.remove(key.toString()) else result[key.toString()] = value.toString()
        }
        buffer.saveParameters(result)
        return JSONObject(result).toString()
    }

    fun executeKeptCallers() = analyticsCallApiKeeper.executeKeptCallers()

    fun setAnalyticsReferrerListener(listener: AnalyticsReferrerListener) {
        // The referrer is read once from storage. The listener is called only when one is stored,
        // and the listener is not kept.
        storage.loadString(KEY_REFERRER, null)?.let { listener.onGetReferrer(it) }
    }

    fun setExternalAnalyticsManagerListener(listener: AnalyticsManagerListener) {
        externalListener = listener
    }

    fun setAccountToSentry(account: Account?) = analyticsSentry.setAccount(account)

    fun onResume() {
        adjust?.onResume()
        // Pending retries resume with the app, and their worker stops on pause.
        analyticsCallApiKeeper.onRestoreRequestPool()
    }

    fun onPause() {
        adjust?.onPause()
        analyticsCallApiKeeper.onStopThreadWorker()
    }

    override fun onSetAdjustId(adjustId: String) {
        // Saved first, so the next initialize can replay it even if a receiver below throws.
        storage.saveString(AnalyticsConfig.PROPERTY_ADJUST_ID, adjustId)
        analyticsFunctions.values.forEach { it.setAdjustId(adjustId) }
        externalListener?.onSetAdjustId(adjustId)
    }

    companion object {
        private const val PURCHASE_EVENT = "sdk_purchase"
        private const val KEY_REFERRER = "referrer_key"
        const val PROPERTY_USER_GROUP = "user_group"
        const val PROPERTY_USER_GAME_ID = "user_game_id"
    }
}
