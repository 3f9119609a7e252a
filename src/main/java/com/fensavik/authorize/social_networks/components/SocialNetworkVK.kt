/*
 * Connects the app to VK for login, friend invites, joining a group and wall posts. Configuration
 * decides whether the network is enabled, which login scope is asked for and which posts are
 * loaded at construction. onCreate must run first: it registers the login launcher, adds a token
 * expiry handler and initializes the SDK. A successful login sends the token to the listener,
 * finishes any pending invite and looks up the group id that enables joinToGroup. Every failure
 * goes to the listener's onResult with a null token.
 */
package com.fensavik.authorize.social_networks.components

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log

import com.fensavik.authorize.dialogs.DialogsManager
import com.fensavik.authorize.social_networks.SocialNetworkConfig
import com.fensavik.authorize.social_networks.activity.InviteActivity
import com.fensavik.authorize.social_networks.interfaces.SocialFunction
import com.fensavik.authorize.social_networks.interfaces.SocialNetwork
import com.fensavik.authorize.social_networks.interfaces.SocialNetworkActivityResult
import com.fensavik.authorize.social_networks.interfaces.SocialNetworkListener
import com.fensavik.authorize.social_networks.utils.Platform101XPSNType
import com.fensavik.authorize.social_networks.utils.SocialNetworkPost
import com.fensavik.base.error.BaseErrorType
import com.fensavik.base.error.FensaVikError

import androidx.activity.result.ActivityResultLauncher

import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

import com.vk.api.sdk.VKTokenExpiredHandler
import com.vk.api.sdk.VK
import com.vk.api.sdk.VKApiCallback

import com.vk.api.sdk.requests.VKRequest

import com.vk.api.sdk.auth.VKAuthenticationResult
import com.vk.api.sdk.auth.VKScope

import org.json.JSONObject

/**
 * Acts as a SocialNetwork, SocialFunction and SocialNetworkActivityResult at once, so the same
 * instance handles login, sharing and activity results.
 */
internal class SocialNetworkVK(
    var context: Context,
    var socialNetworkConfig: SocialNetworkConfig,
    var dialogsManager: DialogsManager
) : SocialNetwork, SocialFunction, SocialNetworkActivityResult {

    companion object {
        /**
         * Returned by getProvider and put into the invite intent, so the invite screen knows which
         * network it serves.
         */
        const val SN_PROVIDER = "vkontakte"
    }


    /**
     * Used for login when configuration grants extra permission; otherwise commonScope is asked
     * for, which holds only OFFLINE.
     */
    private val extraScope = listOf(
        VKScope.ADS,
        VKScope.STATUS,
        VKScope.GROUPS,
        VKScope.WALL,
        VKScope.PHOTOS,
        VKScope.FRIENDS,
        VKScope.OFFLINE
    )
    private val commonScope = listOf(
        VKScope.OFFLINE
    )

    private val LOG_TAG: String = "101XP AUTHORIZATION VK"
    /**
     * The value groups.join must return for joinToGroup to count the join as a success.
     */
    private val VK_RESPONSE_OK = 1


    /**
     * Stays null until requestGroupId finds an author_group; while null, joinToGroup does nothing.
     */
    private var GROUP_ID: String? = null
    /**
     * Filled once during construction; sendPost reads it with a 1-based index.
     */
    private val postsList = ArrayList<SocialNetworkPost>()
    private val snPostMetaPrefix = "com.vk.sdk.vkPost"
    /**
     * Compared with the login activity's resultCode in onActivityResult to detect a cancelled
     * login.
     */
    private var VK_AUTHORIZE_CANCEL_CODE = 0
    /**
     * On expiry this relaunches login with the same scope choice as authorize; it only takes
     * effect after onCreate has registered it and set authLauncher.
     */
    private var vkAccessTokenTracker = object : VKTokenExpiredHandler {
        override fun onTokenExpired() {
            authLauncher.launch(if (hasExtraPermission) extraScope else commonScope)
        }
    }
    private var hasExtraPermission = false
    private var socialNetworkListener: SocialNetworkListener? = null
    private lateinit var authLauncher: ActivityResultLauncher<Collection<VKScope>>
    private var enabled = false
    /**
     * Set when an invite is asked for while logged out, so that the next successful login carries
     * on into the invite dialog.
     */
    private var isInvite = false

    /**
     * No listener can be set yet, so a failure inside loadSNPosts reaches no one; a throw here
     * only disables the network.
     */
    init {
        checkEnabled()
        checkExtraPermission()
        if (isEnabled()) {
            try {
                loadSNPosts()
            } catch (t: Throwable) {
                t.printStackTrace()
                enabled = false
            }
        }

    }

    private fun checkEnabled(){
        // A missing app id falls back to -1, which disables the network.
        enabled = socialNetworkConfig.getVkAppId(-1) != -1
    }
    private fun checkExtraPermission(){
        hasExtraPermission = socialNetworkConfig.getSnExtraPermission(false)
    }

    /**
     * On success with a pending invite, sendApplicationInvite now finds the user logged in, opens
     * the friends dialog and clears isInvite. The token is reported after that, and then the group
     * lookup starts.
     */
    private fun handleAuthResult(result: VKAuthenticationResult) {
        when(result){
            is VKAuthenticationResult.Success -> {
                if(isInvite){
                    sendApplicationInvite()
                }
                sendResult(result.token.accessToken)
                requestGroupId()
            }
            is VKAuthenticationResult.Failed -> {
                Log.d(
                    LOG_TAG,
                    "VK Activity LoginFail: errorCode = ${result.exception.webViewError} message:${result.exception.message}"
                )
                sendError(FensaVikError(Exception("Vk api error with code: ${result.exception.webViewError} message:${result.exception.message}")))
            }
        }
    }



    private fun sendError(error: FensaVikError) {
        socialNetworkListener?.onResult(this@SocialNetworkVK, null, error)
    }

    private fun sendInviteResult() {
        socialNetworkListener?.onInviteResult(this@SocialNetworkVK, null)
    }

    private fun sendResult(vkToken: String) {
        socialNetworkListener?.onResult(this@SocialNetworkVK, vkToken, null)
    }

    /**
     * authLauncher is only set by onCreate; calling this earlier throws, and the catch below just
     * prints the error.
     */
    override fun authorize() {
        if (!isEnabled()) {
            return
        }

        try {
            Log.d(LOG_TAG, "vk_app_id is ${socialNetworkConfig.getVkAppId(-1)}")
            authLauncher.launch(if(hasExtraPermission) extraScope else commonScope)
        } catch (t: Throwable) {
            t.printStackTrace()
        }

    }

    /**
     * This runs a blocking network call, so it must not be called on the main thread. Any failure,
     * including a bad or null link, returns null. The stream is closed and the connection let go.
     */
    fun getBitmapFromURL(link: String?): Bitmap? {
        return try {
            val url = URL(link)
            // A URL that is not HTTP or HTTPS fails this cast, and the catch returns null.
            val connection = url.openConnection() as HttpURLConnection
            connection.setDoInput(true)
            connection.connect()
            val input: InputStream = connection.getInputStream()
            val bitmap = BitmapFactory.decodeStream(input)
            input.close()
            connection.disconnect()
            bitmap

        } catch (t: Throwable) {
            null
        }

    }

    override fun getProvider(): String = SN_PROVIDER

    /**
     * Requests up to 1000 friends who can be invited, with small photos. The raw items array is
     * passed as a JSON string to InviteActivity, whose answers come back through onActivityResult.
     */
    override fun inviteFriendsShowDialog() {
        if (isEnabledInviteFriends()) {
            val vkRequest = VKRequest("apps.getFriendsList")
            vkRequest.addParam("extended",1)
            vkRequest.addParam("count",1000)
            vkRequest.addParam("type","invite")
            vkRequest.addParam("fields","photo_50")
            VK.execute(vkRequest, object : VKApiCallback<JSONObject?> {
                override fun success(json: JSONObject?) {
                    Log.d(LOG_TAG,"VK invite object: ${json}")
                    try {
                        val objResponse = json?.getJSONObject("response")
                        val responseForIntent = objResponse?.getString("items")
                        // A missing response or count becomes -1, which is treated the same as
                        // zero friends: no screen opens.
                        val countFriends = objResponse?.getInt("count") ?: -1
                        if (countFriends > 0) {
                            val intent: Intent =
                                Intent(context, InviteActivity::class.java).apply {
                                    putExtra("friends_response", responseForIntent)
                                    putExtra("provider", SN_PROVIDER)
                                    putExtra("type", Platform101XPSNType.VK.ordinal)
                                    //add flag for starting activity from another context then activity context
                                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                            context.startActivity(intent)
                        } else
                            Log.d(LOG_TAG, "No friends to invite")
                    } catch (t: Throwable) {
                        Log.d(LOG_TAG, t.message ?: "")
                        sendError(FensaVikError(t))
                    }
                }

                override fun fail(e: Exception) {
                    Log.d(LOG_TAG, "group request attempt failed")
                    sendError(FensaVikError(e))
                }
            })
        }
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * Invites depend only on an active VK session, not on configuration.
     */
    override fun isEnabledInviteFriends(): Boolean = VK.isLoggedIn()

    override fun isEnabledJoinToGroup(): Boolean {
        return GROUP_ID != null
    }

    override fun isEnabledSendPost(): Boolean {
        // Posting is enabled as soon as the configured count is nonzero, even if every post entry
        // is later skipped as incomplete.
        return socialNetworkConfig.getPostCount(snPostMetaPrefix, 0) != 0
    }

    /**
     * Only an integer result of 1 counts as success. Any other value is reported with that value
     * as the error code, and a null result is reported as -999.
     */
    override fun joinToGroup() {
        if (isEnabledJoinToGroup() && VK.isLoggedIn()) {
            val vkRequest = VKRequest("groups.join", "5.131")
            vkRequest.addParam("group_id", GROUP_ID)
            VK.execute(vkRequest, object : VKApiCallback<Int?> {
                override fun success(res: Int?) {
                    if (res == null || res != VK_RESPONSE_OK) {
                        Log.d(LOG_TAG, "group request error:${(res)}")
                        sendError(
                            FensaVikError(res ?: -999, "VK api error see in VK error code", BaseErrorType.ERROR_API)
                        )
                    } else {
                        Log.d(LOG_TAG, "group request success")
                    }
                }

                override fun fail(error: Exception) {
                    Log.d(LOG_TAG, "group request attempt failed")
                    sendError(FensaVikError(error))
                }
            })
        }
    }

    /**
     * Reads entries 1 through the configured count, and a count of zero or less reads none. An
     * entry with any empty field is skipped, so the list shifts. For example, with a count of 3
     * and no image for entry 2, the list holds entries 1 and 3, and sendPost(2) publishes entry 3.
     */
    override fun loadSNPosts() {
        if (isEnabledSendPost()) {
            try {

                val postsCount = socialNetworkConfig.getPostCount(snPostMetaPrefix, 0)
                for (i in 1..postsCount) {
                    val postText = socialNetworkConfig.getPostText(
                        snPostMetaPrefix,
                        i,
                        ""
                    )
                    val postUrl = socialNetworkConfig.getPostUrl(
                        snPostMetaPrefix,
                        i,
                        ""
                    )
                    val postImg = socialNetworkConfig.getPostImg(
                        snPostMetaPrefix,
                        i,
                        ""
                    )
                    if (postText.isNotEmpty() && postUrl.isNotEmpty() && postImg.isNotEmpty()) {
                        val postData =
                            SocialNetworkPost(postText, postUrl, postImg)
                        postsList.add(postData)
                    } else
                        Log.d(LOG_TAG, "${snPostMetaPrefix}${i} post data is null")
                }

            } catch (t: Throwable) {
                Log.d(LOG_TAG, t.message ?: "")
                sendError(FensaVikError(t))
            }
        }
    }

    override fun logout() {
        if (!isEnabled()) return
        try {
            VK.logout()
        } catch (t: Throwable) {
            t.printStackTrace()
        }

    }

    /**
     * Both invite request codes are reported as an invite result with no error. For any other
     * request, a result code of 0 with no data counts as a cancelled login.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d(
            LOG_TAG,
            "VK Activity RES: requestcode:${requestCode} resultCode:${resultCode} data:${data}"
        )
       when(requestCode){
           SocialNetworkConfig.INVITE_VK_OK, SocialNetworkConfig.INVITE_VK_ERR -> {
               sendInviteResult()
           }
           else -> {
               if (resultCode == VK_AUTHORIZE_CANCEL_CODE && data == null)
                   sendError(FensaVikError(BaseErrorType.ERROR_CANCELED))
           }
       }
    }

    /**
     * Enablement is checked again here, so a configuration change since construction is picked up.
     * When disabled, the launcher, token handler and SDK setup are all skipped.
     */
    override fun onCreate(activity: Activity) {
        // The invite screen hands each answered invite back as its request code.
        (activity as? InviteActivity)?.inviteResult = { onActivityResult(it, Activity.RESULT_OK, null) }
        try {
            checkEnabled()
            if (!isEnabled()) return
            authLauncher = VK.login(dialogsManager.activity){
                handleAuthResult(it)
            }
            VK.addTokenExpiredHandler(vkAccessTokenTracker)
            VK.initialize(context)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }


    override fun onDestroy(activity: Activity) {

    }

    override fun onResume(activity: Activity) {

    }



    /**
     * Looks up the configured app id and does a plain text search for author_group in the whole
     * reply. Only if it is found does the code read author_group from the first item; otherwise
     * GROUP_ID becomes null.
     */
    fun requestGroupId() {
        val vkRequest = VKRequest("apps.get", "5.131")
        vkRequest.addParam("app_id", socialNetworkConfig.getVkAppId(-1))
        VK.execute(vkRequest, object : VKApiCallback<JSONObject?> {
            override fun success(res: JSONObject?) {
                Log.d(LOG_TAG, "VK group id json:${(res)}")
                try {
                    GROUP_ID = if ("$res".indexOf("author_group") > -1) {
                        val objResponse = res?.getJSONObject("response")
                        val items = objResponse?.getJSONArray("items")
                        // An empty or missing items array throws here, so GROUP_ID keeps its
                        // previous value and the error goes to the listener.
                        val firstItem = (items?.get(0)) as JSONObject
                        val groupId = firstItem.getString("author_group")
                        groupId
                    } else
                        null

                } catch (t: Throwable) {
                    Log.d(LOG_TAG, t.message ?: "")
                    sendError(FensaVikError(t))
                }
            }

            override fun fail(error: Exception) {
                Log.d(LOG_TAG, error.message ?: "")
                sendError(FensaVikError(error))
            }
        })
    }

    /**
     * When logged out, this sets the flag and starts login, and handleAuthResult calls back into
     * this method after success. When logged in, it opens the dialog and clears the flag.
     */
    override fun sendApplicationInvite() {
        if (!VK.isLoggedIn()) {
            isInvite = true
            authorize()
        } else {
            inviteFriendsShowDialog()
            isInvite = false
        }
    }

    /**
     * postIndex is 1-based against the loaded list. The attachments string joins the picture and
     * link with a comma, picture first.
     */
    override fun sendPost(postIndex: Int) {
        if (VK.isLoggedIn() && postsList.size >= postIndex) {
            var post = postsList.get(postIndex - 1)
            val attachments: String = post.picUrl + "," + post.url
            val vkrequest =
                VKRequest("wall.post", "5.131")
            vkrequest.addParam("message", post.text)
            vkrequest.addParam("attachments", attachments)
            VK.execute(vkrequest, object : VKApiCallback<Int?> {
                override fun success(res: Int?) {
                    Log.d(LOG_TAG, "wall post success")
                }

                override fun fail(error: Exception) {
                    sendError(FensaVikError(error))
                }
            })
        }
    }

    override fun setSocialNetworkListener(listener: SocialNetworkListener) {
        this.socialNetworkListener = listener
    }


    /**
     * Re-reads the same two settings as the init checks, but it neither reloads posts nor sets up
     * the SDK again.
     */
    override fun updateConfigData() {
        hasExtraPermission = socialNetworkConfig.getSnExtraPermission(false)
        enabled = socialNetworkConfig.getVkAppId(-1) != -1
    }


}
