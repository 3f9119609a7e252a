package com.fensavik.authorize.token

/**
 * Told whether the current token passed the backend's check: a null exception means it did.
 */
interface CheckTokenListener {
    fun onCheckTokenResult(exception: Exception?)
}
