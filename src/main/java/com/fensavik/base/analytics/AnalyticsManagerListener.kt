package com.fensavik.base.analytics

/**
 * Told the Adjust id once the attribution service reports it.
 */
interface AnalyticsManagerListener {
    fun onSetAdjustId(adjustId: String)
}
