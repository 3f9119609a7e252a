/*
 * Carries an account's numeric ids, with a nullable display name and photo.
 */
package com.fensavik.api.internal.dto

data class Account(
    val id: Long,
    val user_game_id: Long,
    val portal_id: Long,
    val mobile_id: Long,
    val display_name: String?,
    val photo: String?
)
