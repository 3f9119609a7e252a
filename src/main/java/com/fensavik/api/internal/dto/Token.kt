/*
 * Token type and access token, with both expiry fields defaulting to zero.
 */
package com.fensavik.api.internal.dto

internal data class Token(
    val token_type: String,
    val access_token: String,
    val expires: Long = 0L,
    val expires_in: Long = 0L
)
