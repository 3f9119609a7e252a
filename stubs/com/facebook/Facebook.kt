// Stand-in for the Facebook SDK's core (com.facebook), whose service can't be reached here: the
// current access token that LoginManager's sign-in leaves, the callback types, and the friends
// request, which answers with what the test or the example sets in GraphRequest.friends (null:
// the request fails). It does nothing else.
package com.facebook

import android.content.Intent
import org.json.JSONArray

class FacebookException(message: String?) : RuntimeException(message)

interface FacebookCallback<T> {
    fun onSuccess(result: T)
    fun onCancel()
    fun onError(error: FacebookException)
}

/** Hands activity results to the sign-in; the stand-in's sign-in answers at once, so none waits here. */
interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic fun create(): CallbackManager = object : CallbackManager {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = false
        }
    }
}

class AccessToken(val token: String) {
    companion object {
        @JvmStatic var currentAccessToken: AccessToken? = null
    }
}

class GraphResponse(val error: FacebookException?)

class GraphRequest private constructor(private val run: () -> Unit) {
    fun interface GraphJSONArrayCallback {
        fun onCompleted(objects: JSONArray?, response: GraphResponse?)
    }

    /**
     * Runs the callback at once on the calling thread, unlike the SDK, which sends the request
     * asynchronously.
     */
    fun executeAsync() = run()

    companion object {
        /** The friends every request answers with: objects with "id", "name" and "picture". */
        @JvmStatic var friends: JSONArray? = null

        @JvmStatic fun newMyFriendsRequest(accessToken: AccessToken?, callback: GraphJSONArrayCallback) = GraphRequest {
            val friends = friends?.takeIf { accessToken != null }
            callback.onCompleted(friends, GraphResponse(if (friends == null) FacebookException("Graph request failed") else null))
        }
    }
}
