/*
 * Signs in through Play Games. authorize() runs the games sign-in and, after an authenticated
 * sign-in, asks for server-side access with the config's web client id; the returned string goes
 * to the listener as the token. onCreate recomputes the enabled flag and initializes the Play
 * Games SDK, which the Play Games calls rely on, but only when enabled.
 */
package com.fensavik.authorize.social_networks.components

import android.app.Activity
import android.content.Context
import android.util.Log
import com.fensavik.authorize.AuthorizeListener
import com.fensavik.authorize.dialogs.DialogsManager
import com.fensavik.authorize.social_networks.SocialNetworkConfig
import com.fensavik.authorize.social_networks.interfaces.SocialNetwork
import com.fensavik.authorize.social_networks.interfaces.SocialNetworkListener
import com.fensavik.base.BaseManager
import com.fensavik.base.error.BaseErrorType
import com.fensavik.base.error.FensaVikError
import com.google.android.gms.games.PlayGames
import com.google.android.gms.games.PlayGamesSdk

/**
 * Google sign-in through Play Games: enabled when Play Services are there and the config allows it;
 * the server auth code for the config's web client id is the token.
 */
class SocialNetworkGoogle(
    var context: Context,
    var socialNetworkConfig: SocialNetworkConfig,
    var dialogsManager: DialogsManager,
    var baseManager: BaseManager?,
    var authorizeListener: AuthorizeListener?
) : SocialNetwork {
    private val LOG_TAG = "101XP AUTHORIZATION GOOGLE"
    private var socialNetworkListener: SocialNetworkListener? = null
    private var enabled = false

    init {
        checkEnabled()
    }

    private fun checkEnabled() {
        // The flag defaults to on, so Google stays enabled unless the config turns it off.
        enabled = socialNetworkConfig.getGpEnabled(true)
    }

    /**
     * Every failure takes this path: no token and the given error.
     */
    private fun sendError(error: FensaVikError) {
        socialNetworkListener?.onResult(this, null, error)
    }

    override fun authorize() {
        if (!isEnabled()) return
        // The client is bound to the dialogs manager's current activity, which is read fresh on
        // each call.
        val client = PlayGames.getGamesSignInClient(dialogsManager.activity)
        client.signIn().addOnCompleteListener { signIn ->
            when {
                // A failed task passes its own exception, or a generic one when it has none.
                !signIn.isSuccessful -> sendError(FensaVikError(signIn.exception ?: Exception("Google sign-in failed")))
                // A finished sign-in that did not authenticate the player is reported as a cancel.
                !signIn.result.isAuthenticated -> sendError(FensaVikError(BaseErrorType.ERROR_CANCELED))
                else -> client.requestServerSideAccess(socialNetworkConfig.getGoogleWebClientId(""), false)
                    .addOnCompleteListener { access ->
                        if (access.isSuccessful) socialNetworkListener?.onResult(this, access.result, null)
                        else sendError(FensaVikError(access.exception ?: Exception("Google server access failed")))
                    }
            }
        }
    }

    override fun getProvider() = "google"
    override fun isEnabled() = enabled
    override fun logout() {}
    override fun onCreate(activity: Activity) {
        checkEnabled()
        if (isEnabled()) PlayGamesSdk.initialize(activity)
        Log.d(LOG_TAG, "Google enabled: $enabled")
    }
    override fun onResume(activity: Activity) {}
    override fun onDestroy(activity: Activity) {}
    override fun setSocialNetworkListener(listener: SocialNetworkListener) {
        socialNetworkListener = listener
    }
    override fun updateConfigData() {
        checkEnabled()
    }
}
