package com.fensavik.authorize.firebase.dynamiclinks

import com.fensavik.authorize.internal.LinkInvite
import com.fensavik.base.BaseManager

/**
 * Holds the invite and authorize links; nothing calls it yet.
 */
class FirebaseDynamicLinksManager(
    private val firebaseDynamicLinksComponent: FirebaseDynamicLinksComponent,
    private val linkInvite: LinkInvite,
    private val linkAuthorize: LinkAuthorize,
    private val baseManager: BaseManager?
)
