package com.fensavik.authorize.internal

import android.content.Context
import com.fensavik.authorize.firebase.dynamiclinks.FirebaseDynamicLinksComponent
import com.fensavik.base.Storage
import com.fensavik.base.internal.InternalConfig

/**
 * The invite link; nothing calls it yet.
 */
class LinkInvite(
    private val firebaseDynamicLinksComponent: FirebaseDynamicLinksComponent,
    private val internalConfig: InternalConfig,
    private val context: Context,
    private val storage: Storage
)
