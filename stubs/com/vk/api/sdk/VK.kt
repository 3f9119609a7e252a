package com.vk.api.sdk

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import com.vk.api.sdk.auth.VKAuthenticationResult
import com.vk.api.sdk.auth.VKScope
import com.vk.api.sdk.exceptions.VKAuthException
import com.vk.api.sdk.requests.VKRequest

/**
 * Stand-in for the VK SDK, a sign-in service that can't be reached here: nobody is logged in, a
 * login ends with a failure and every request fails.
 */
object VK {
    private val tokenExpiredHandlers = mutableListOf<VKTokenExpiredHandler>()

    fun initialize(context: Context) {}

    fun addTokenExpiredHandler(handler: VKTokenExpiredHandler) {
        tokenExpiredHandlers += handler
    }

    fun isLoggedIn(): Boolean = false

    fun logout() {}

    fun login(activity: FragmentActivity, callback: (VKAuthenticationResult) -> Unit): ActivityResultLauncher<Collection<VKScope>> =
        object : ActivityResultLauncher<Collection<VKScope>>() {
            override fun launch(input: Collection<VKScope>, options: ActivityOptionsCompat?) {
                callback(VKAuthenticationResult.Failed(VKAuthException(0, "VK can't be reached")))
            }

            override fun unregister() {}

            override val contract: ActivityResultContract<Collection<VKScope>, *>
                get() = throw UnsupportedOperationException("VK stand-in")
        }

    fun <T> execute(request: VKRequest, callback: VKApiCallback<T>) {
        callback.fail(Exception("VK can't be reached: ${request.method}"))
    }
}
