package com.fensavik.authorize.token

/**
 * Implementation of the authorization token.
 *
 * @param accessToken is the token string itself.
 * @param expires is the time in milliseconds when token expires.
 * @param type is a type of token.
 * @param provider is a token provider name.
 * @param isGuest indicates, token is a guest token.
 */
data class FensaVikToken(
    val accessToken: String,
    val expires: Long,
    val type: String,
    val provider: String,
    val isGuest: Boolean
) {
    /**
     * Returns, access token has non-empty "provider" field.
     * @return [Boolean]
     */
    fun hasProvider(): Boolean = provider.isNotEmpty()
    /**
     * Uses wall-clock milliseconds. A token whose expires equals the current time still counts as
     * valid.
     */
    fun isExpired(): Boolean = expires < System.currentTimeMillis()
    /**
     * Computed once at construction, for example type "Bearer" and accessToken "abc" give "Bearer
     * abc".
     */
    val tokenForApi: String = "$type $accessToken"

}
