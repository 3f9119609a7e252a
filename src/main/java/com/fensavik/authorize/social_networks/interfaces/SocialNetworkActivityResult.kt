package com.fensavik.authorize.social_networks.interfaces

import android.content.Intent

/**
 * A network that finishes its sign-in in an activity result.
 */
interface SocialNetworkActivityResult {
    /**
     * Receives every result; each implementation ignores request codes that are not its own.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
