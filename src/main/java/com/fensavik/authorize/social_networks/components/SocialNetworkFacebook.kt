/*
 * Wraps the Facebook SDK for sign-in, friends and invites. One CallbackManager, created with the
 * instance, carries both the login callback registered in init and each game-request dialog's
 * callback, so onActivityResult must forward Facebook's activity results to it or neither callback
 * fires. Login success passes the access token's string, cancel passes ERROR_CANCELED and errors
 * pass the exception. The enabled flag is recomputed only in init, onCreate and updateConfigData,
 * so config changes take effect at those points.
 */
package com.fensavik.authorize.social_networks.components

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.share.widget.GameRequestContent
import com.facebook.share.widget.GameRequestDialog
import com.fensavik.authorize.R
import com.fensavik.authorize.dialogs.AuthorizeWarningType
import com.fensavik.authorize.dialogs.DialogsManager
import com.fensavik.authorize.social_networks.SocialNetworkConfig
import com.fensavik.authorize.social_networks.entities.FensaVikSocialFriend
import com.fensavik.authorize.social_networks.interfaces.SocialFriendsFunction
import com.fensavik.authorize.social_networks.interfaces.SocialFunction
import com.fensavik.authorize.social_networks.interfaces.SocialNetwork
import com.fensavik.authorize.social_networks.interfaces.SocialNetworkActivityResult
import com.fensavik.authorize.social_networks.interfaces.SocialNetworkListener
import com.fensavik.authorize.social_networks.interfaces.SocialNetworkWarning
import com.fensavik.base.BaseManager
import com.fensavik.base.error.BaseErrorType
import com.fensavik.base.error.FensaVikError

/**
 * Facebook sign-in through the Facebook SDK's LoginManager, enabled by the config's app id and auth
 * flag; also reads the user's friends, invites them through a game request while signed in and
 * shows the Facebook warning.
 */
class SocialNetworkFacebook(
    var context: Context,
    var socialNetworkConfig: SocialNetworkConfig,
    var dialogsManager: DialogsManager,
    var baseManager: BaseManager?
) : SocialNetwork, SocialFunction, SocialFriendsFunction, SocialNetworkActivityResult, SocialNetworkWarning {
    private val LOG_TAG = "101XP AUTHORIZATION FACEBOOK"
    private var socialNetworkListener: SocialNetworkListener? = null
    private val callbackManager = CallbackManager.Factory.create()
    /**
     * Cached result of checkEnabled; isEnabled reads this field instead of the config.
     */
    private var enabled = false

    init {
        checkEnabled()
        // Registered once on LoginManager's shared instance; the callback reports to whichever
        // listener is set when the result arrives.
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                socialNetworkListener?.onResult(this@SocialNetworkFacebook, result.accessToken.token, null)
            }

            override fun onCancel() {
                socialNetworkListener?.onResult(this@SocialNetworkFacebook, null, FensaVikError(BaseErrorType.ERROR_CANCELED))
            }

            override fun onError(error: FacebookException) {
                Log.d(LOG_TAG, "Facebook login error: ${error.message}")
                socialNetworkListener?.onResult(this@SocialNetworkFacebook, null, FensaVikError(error))
            }
        })
    }

    private fun checkEnabled() {
        // Both parts must hold: with the auth flag on but no app id in the config, the check fails
        // and sign-in stays disabled. The flag itself defaults to on.
        enabled = socialNetworkConfig.getFacebookAuthEnabled(true) && socialNetworkConfig.getFacebookAppID("").isNotEmpty()
    }

    override fun authorize() {
        if (!isEnabled()) return
        // Asks only for the public_profile permission; the answer returns through onActivityResult
        // to the callback registered in init.
        LoginManager.getInstance().logInWithReadPermissions(dialogsManager.activity, listOf("public_profile"))
    }

    override fun getProvider() = "facebook"
    override fun isEnabled() = enabled
    override fun logout() {
        if (isEnabled()) LoginManager.getInstance().logOut()
    }
    override fun onCreate(activity: Activity) {
        checkEnabled()
    }
    override fun onResume(activity: Activity) {}
    override fun onDestroy(activity: Activity) {}
    override fun setSocialNetworkListener(listener: SocialNetworkListener) {
        socialNetworkListener = listener
    }
    override fun updateConfigData() {
        checkEnabled()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every activity result is passed on, and the CallbackManager picks out the Facebook
        // requests.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun showAuthorizeWarning() {
        dialogsManager.showWarningDialog(AuthorizeWarningType.FACEBOOK_WARNING, null)
    }

    /**
     * The friends of the signed-in user, each with its picture's address when the answer has one.
     */
    override fun getSocialFriends() {
        // Uses whatever access token is current and runs asynchronously, so the answer arrives
        // later in this callback.
        GraphRequest.newMyFriendsRequest(AccessToken.currentAccessToken) { objects, response ->
            if (objects == null) {
                // A missing array counts as an error: the response's own error when there is one,
                // otherwise a generic exception.
                socialNetworkListener?.onFriendsResult(null, FensaVikError(response?.error ?: Exception("No friends answer")))
            } else {
                val friends = (0 until objects.length()).map { objects.getJSONObject(it) }.map {
                    // Each friend needs an "id". The name falls back to an empty string, and the
                    // picture address falls back to null when picture.data.url is absent.
                    FensaVikSocialFriend(it.getString("id"), it.optString("name"),
                        it.optJSONObject("picture")?.optJSONObject("data")?.optString("url"))
                }
                socialNetworkListener?.onFriendsResult(friends.toMutableList(), null)
            }
        }.executeAsync()
    }

    override fun inviteFriendsShowDialog() {
        // Needs sign-in enabled and a current access token; otherwise no dialog opens and no
        // result is sent.
        if (!isEnabledInviteFriends()) return
        val dialog = GameRequestDialog(dialogsManager.activity)
        dialog.registerCallback(callbackManager, object : FacebookCallback<GameRequestDialog.Result> {
            override fun onSuccess(result: GameRequestDialog.Result) {
                // A sent request reports success as a null error.
                socialNetworkListener?.onInviteResult(this@SocialNetworkFacebook, null)
            }

            override fun onCancel() = inviteFailed("canceled")

            override fun onError(error: FacebookException) = inviteFailed(error.message)
        })
        dialog.show(GameRequestContent.Builder().setMessage(context.getString(R.string.invite_friends)).build())
    }

    private fun inviteFailed(message: String?) {
        // A cancel reports the message "canceled" and an error without a message reports "error",
        // both under INVITE_FB_ERR.
        socialNetworkListener?.onInviteResult(this, FensaVikError(SocialNetworkConfig.INVITE_FB_ERR, message ?: "error"))
    }

    override fun isEnabledInviteFriends() = isEnabled() && AccessToken.currentAccessToken != null
    override fun isEnabledJoinToGroup() = false
    override fun isEnabledSendPost() = false
    override fun joinToGroup() {}
    override fun loadSNPosts() {}
    override fun sendApplicationInvite() {}
    override fun sendPost(postIndex: Int) {}
}
