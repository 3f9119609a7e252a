package com.fensavik.authorize.social_networks.interfaces

/**
 * What a network offers beside sign-in: invites, its group and wall posts.
 */
interface SocialFunction {
    fun inviteFriendsShowDialog()
    /**
     * Callers check the isEnabled methods first. The action methods may be empty where the
     * matching check is always false.
     */
    fun isEnabledInviteFriends(): Boolean
    fun isEnabledJoinToGroup(): Boolean
    fun isEnabledSendPost(): Boolean
    fun joinToGroup()
    fun loadSNPosts()
    fun sendApplicationInvite()
    fun sendPost(postIndex: Int)
}
