package com.fensavik.advertising.interfaces

/**
 * The activity's start, resume and pause, as AdvertisingUtils passes them on.
 */
interface AdvertisingActivityEvent {
    /**
     * Called on every activity start. AdMob loads or shows its app-open ad here.
     */
    fun onStart()
    fun onResume()
    fun onPause()
}
