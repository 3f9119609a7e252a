package com.fensavik.base.interfaces

/**
 * Told the colours of the skin that SkinManager loaded, or the error.
 */
interface SkinManagerLoadResultListener {
    /**
     * Null colours mean the load failed; the error can still be null when the service reported
     * none.
     */
    fun onSkinLoadResult(skinColors: Map<String, String>?, error: Exception?)
}
