package com.fensavik.authorize

import com.fensavik.authorize.account.Account
import com.fensavik.authorize.social_networks.entities.FensaVikSocialFriend
import com.fensavik.authorize.token.FensaVikToken
import com.fensavik.base.error.FensaVikError
import com.fensavik.base.interfaces.EventUpdateListener

/**
 * The game's listener for what AuthorizeManager does: sign-in results, the account, friends,
 * invites, logout and the profile's requests.
 */
interface AuthorizeListener {
    fun onAuthorizeResult(token: FensaVikToken?, error: FensaVikError?)
    /**
     * The account is non-null even when error is set, unlike the nullable token in
     * onAuthorizeResult.
     */
    fun onGetAccountResult(account: Account, error: FensaVikError?)
    /**
     * Both the list and the error are nullable, so a null list must be handled as well as an empty
     * one.
     */
    fun onGetSocialFriendsResult(friends: MutableList<FensaVikSocialFriend>?, error: FensaVikError?)
    fun onInviteResult(error: FensaVikError?)
    fun updateInfo()
    fun logout()
    fun onSendLogs(dialogName: String)
    fun destroyEventListener()
    fun addEventUpdateListener(listener: EventUpdateListener)
    fun onShowProfile()
}
