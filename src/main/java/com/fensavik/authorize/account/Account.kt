package com.fensavik.authorize.account

/**
 * The signed-in account. A guest account has no portal account (portalId 0).
 */
data class Account(
    val accountId: Long,
    val userGameId: Long,
    val portalId: Long,
    val mobileId: Long,
    val userName: String?,
    val userPhotoUrl: String?,
    val isGuest: Boolean
)
