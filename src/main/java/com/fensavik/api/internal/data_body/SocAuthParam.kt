package com.fensavik.api.internal.data_body

/**
 * Property names use snake_case, so the serialized field names match the request body
 * keys without per-field annotations.
 */
data class SocAuthParam(
    val provider: String,
    val client_id: String,
    val device_id: String,
    val token: String,
    val is_binding: Boolean,
    val locale: String,
    val grant_type: String,
    val device_name: String
)
