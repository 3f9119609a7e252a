// Stand-in for Login with Amazon, whose service can't be reached here: an authorize request answers
// the listener registered on its request context with the token the test or the example sets in
// AuthorizationManager.token (null: the user cancels), or with AuthorizationManager.error; sign-out
// only reports success. It does nothing else.
package com.amazon.identity.auth.device.api.authorization

import android.content.Context

class AuthorizeResult(val accessToken: String)

class AuthError(message: String) : Exception(message)

class AuthCancellation(val description: String)

abstract class AuthorizeListener {
    abstract fun onSuccess(result: AuthorizeResult)
    abstract fun onError(error: AuthError)
    abstract fun onCancel(cancellation: AuthCancellation)
}

class RequestContext private constructor(val context: Context) {
    internal var listener: AuthorizeListener? = null

    fun registerListener(listener: AuthorizeListener) {
        this.listener = listener
    }

    companion object {
        @JvmStatic fun create(context: Context) = RequestContext(context)
    }
}

class AuthorizeRequest private constructor(val requestContext: RequestContext) {
    class Builder(private val requestContext: RequestContext) {
        fun build() = AuthorizeRequest(requestContext)
    }
}

object AuthorizationManager {
    @JvmStatic var token: String? = null
    @JvmStatic var error: String? = null

    /**
     * Answers within the call, unlike Login with Amazon, which shows its sign-in screen and
     * answers the listener later.
     */
    @JvmStatic fun authorize(request: AuthorizeRequest) {
        val listener = request.requestContext.listener ?: return
        val token = token
        when {
            error != null -> listener.onError(AuthError(error!!))
            token == null -> listener.onCancel(AuthCancellation("canceled"))
            else -> listener.onSuccess(AuthorizeResult(token))
        }
    }

    @JvmStatic fun signOut(context: Context, listener: (AuthError?) -> Unit) = listener(null)
}
