// Stand-in for the Facebook SDK's game request dialog, whose service can't be reached here: show
// answers the registered callback with the request id the test or the example sets in
// GameRequestDialog.requestId (null: the user cancels), or with GameRequestDialog.error. It does
// nothing else.
package com.facebook.share.widget

import android.app.Activity
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException

/** What the request asks the chosen friends. */
class GameRequestContent private constructor(val message: String?) {
    class Builder {
        private var message: String? = null

        fun setMessage(message: String) = apply { this.message = message }
        fun build() = GameRequestContent(message)
    }
}

class GameRequestDialog(activity: Activity) {
    class Result(val requestId: String)

    private var callback: FacebookCallback<Result>? = null

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<Result>) {
        this.callback = callback
    }

    /**
     * Answers at once and ignores the content, unlike the SDK, which shows the request dialog
     * first.
     */
    fun show(content: GameRequestContent) {
        val requestId = requestId
        when {
            error != null -> callback?.onError(FacebookException(error))
            requestId == null -> callback?.onCancel()
            else -> callback?.onSuccess(Result(requestId))
        }
    }

    companion object {
        @JvmStatic var requestId: String? = null
        @JvmStatic var error: String? = null
    }
}
