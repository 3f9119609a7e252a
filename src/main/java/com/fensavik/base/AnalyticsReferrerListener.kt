package com.fensavik.base

/**
 * Told the install referrer source that BaseManager stored.
 */
interface AnalyticsReferrerListener {
    /**
     * Called only when a referrer is stored; otherwise AnalyticsManager never calls it.
     */
    fun onGetReferrer(referrer: String)
}
