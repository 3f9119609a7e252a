/*
 * Pairs an order id with its payment token string.
 */
package com.fensavik.api.internal.dto

internal data class InternalOrder(val payment_token: String, val id: Long)
