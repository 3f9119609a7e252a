package com.vk.api.sdk

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.api.sdk.auth.VKAuthenticationResult
import com.vk.api.sdk.auth.VKScope
import com.vk.api.sdk.exceptions.VKAuthException
import com.vk.api.sdk.requests.VKRequest

/**
 * Stand-in for the VK SDK, a sign-in service that can't be reached here. A login answers with the
 * token the test or the example sets in `token` (null: the user cancels), or fails with `error`;
 * a request answers with what `responses` holds for its method, or fails when it holds nothing.
 */
object VK {
    @JvmStatic var token: String? = null
    @JvmStatic var error: String? = null
    @JvmStatic val responses = HashMap<String, Any?>()
    /** The requests executed, for the test to read. */
    @JvmStatic val requests = ArrayList<VKRequest>()

    private val tokenExpiredHandlers = mutableListOf<VKTokenExpiredHandler>()
    private var loggedIn = false

    fun initialize(context: Context) {}

    fun addTokenExpiredHandler(handler: VKTokenExpiredHandler) {
        tokenExpiredHandlers += handler
    }

    fun isLoggedIn(): Boolean = loggedIn

    fun logout() {
        loggedIn = false
    }

    fun login(activity: FragmentActivity, callback: (VKAuthenticationResult) -> Unit): ActivityResultLauncher<Collection<VKScope>> =
        object : ActivityResultLauncher<Collection<VKScope>>() {
            override fun launch(input: Collection<VKScope>, options: ActivityOptionsCompat?) {
                val token = token
                loggedIn = error == null && token != null
                callback(
                    if (loggedIn) VKAuthenticationResult.Success(VKAccessToken(token!!))
                    else VKAuthenticationResult.Failed(VKAuthException(if (error != null) -1 else 0, error ?: "canceled"))
                )
            }

            override fun unregister() {}

            override val contract: ActivityResultContract<Collection<VKScope>, *>
                get() = throw UnsupportedOperationException("VK stand-in")
        }

    @Suppress("UNCHECKED_CAST")
    fun <T> execute(request: VKRequest, callback: VKApiCallback<T>) {
        requests += request
        // The callback runs before execute returns, unlike the VK SDK, which sends the request and
        // answers later.
        if (responses.containsKey(request.method)) callback.success(responses[request.method] as T)
        else callback.fail(Exception("VK can't be reached: ${request.method}"))
    }
}
