package com.fensavik.authorize.firebase.dynamiclinks

import androidx.appcompat.app.AppCompatActivity
import com.fensavik.base.BaseManager

/**
 * Firebase dynamic links for the invite and authorize links; nothing opens a link yet.
 */
class FirebaseDynamicLinksComponent(
    private val activity: AppCompatActivity,
    private val baseManager: BaseManager?
)
