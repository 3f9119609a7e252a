package com.fensavik.base.interfaces

/**
 * Told when the game's shown account or session info should be refreshed.
 */
interface EventUpdateListener {
    fun onUpdateInfo()
}
