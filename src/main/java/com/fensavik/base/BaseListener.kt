package com.fensavik.base

/**
 * The game's listener for what BaseManager learns at start-up.
 */
interface BaseListener {
    /**
     * Install conversion data from the attribution service; null when it has none.
     */
    fun onGetAnalyticsConversionData(conversionData: Map<Any?, Any?>?)
}
