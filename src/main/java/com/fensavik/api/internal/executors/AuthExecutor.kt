/*
 * Wraps each AuthService call in an asynchronous Retrofit enqueue and turns its outcome into a
 * single listener callback. The listener gets a null error, plus the body where there is one, for
 * a 2xx response, and an Exception otherwise. Guest, credential and social sign-in all return a
 * Token and share private helpers. handleTokenOnResponse sends them either to
 * handleSuccessTokenResponse or to handleUnsuccessfulError, which prefers an error code supplied
 * by the server. The executor keeps no state besides the service and one shared media type, so its
 * methods can be called in any order.
 */
package com.fensavik.api.internal.executors

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import android.util.Log

import com.fensavik.api.ApiManager.Companion.LOG_TAG
import com.fensavik.api.internal.dto.Account
import com.fensavik.api.internal.dto.Token
import com.fensavik.api.internal.net_services.AuthService
import com.fensavik.api.results_listeners.AccountResultListener
import com.fensavik.api.results_listeners.AuthorizeResultListener
import com.fensavik.api.results_listeners.CheckTokenResultListener
import com.fensavik.api.results_listeners.DeleteAccountResultListener
import com.fensavik.api.results_listeners.DeleteCharacterResultListener
import com.fensavik.api.results_listeners.LogoutResultListener
import com.fensavik.api.results_listeners.SendUserLogResultListener

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

import org.json.JSONObject

internal class AuthExecutor(private val authService: AuthService) {

    companion object {
        /**
         * Every uploaded log part is labelled text/plain, whatever the file actually contains.
         */
        private val mediaTypeFile = "text/plain".toMediaType()
    }

    /**
     * Only the status matters here: a 2xx reports null and the response body is never read.
     */
    fun checkToken(accessToken: String, resultListener: CheckTokenResultListener) {
        authService.checkToken(accessToken).enqueue(object : Callback<ResponseBody> {

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                resultListener.onCheckTokenResult(Exception(t))
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.isSuccessful) {
                    resultListener.onCheckTokenResult(null)
                } else {
                    resultListener.onCheckTokenResult(Exception("checkToken response unsuccessful code: ${response.code()}"))
                }
            }
        })
    }

    /**
     * The failure message keeps only t.message, not the throwable itself. A null listener means
     * the result is silently dropped.
     */
    fun deleteAccount(accessToken: String, listener: DeleteAccountResultListener?) {
        authService.deleteAccount(accessToken).enqueue(object : Callback<ResponseBody> {

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                listener?.onDeleteAccountResult(Exception("deleteAccount onFailure t: ${t.message}"))
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.isSuccessful) {
                    listener?.onDeleteAccountResult(null)
                } else {
                    listener?.onDeleteAccountResult(Exception("deleteAccount onResponse code: ${response.code()}"))
                }
            }
        })
    }

    fun deleteCharacter(accessToken: String, listener: DeleteCharacterResultListener?) {
        authService.deleteCharacter(accessToken).enqueue(object : Callback<ResponseBody> {

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                listener?.onDeleteCharacterResult(Exception("deleteCharacter onFailure t: ${t.message}"))
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.isSuccessful) {
                    listener?.onDeleteCharacterResult(null)
                } else {
                    listener?.onDeleteCharacterResult(Exception("deleteCharacter onResponse code: ${response.code()}"))
                }
            }
        })
    }
    /**
     * Retrofit can return a null body even on a 2xx response, for example an empty reply. That
     * null is passed on together with a null error, so callers must handle a null Account without
     * an error.
     */
    fun getAccountInfo(accessToken: String, resultListener: AccountResultListener) {
        authService.accountInfo(accessToken).enqueue(object : Callback<Account> {

            override fun onFailure(call: Call<Account>, t: Throwable) {
                resultListener.onAccountResult(null, Exception(t))
            }

            override fun onResponse(
                call: Call<Account>,
                response: Response<Account>
            ) {
                if (response.isSuccessful) {
                    resultListener.onAccountResult(response.body(), null)
                } else {
                    resultListener.onAccountResult(null, Exception("Get account response unsuccessful code: ${response.code()}"))
                }
            }
        })
    }

    /**
     * Takes no credentials. The resulting Token follows the same shared success and error path as
     * signIn and socialAuth.
     */
    fun guestSignIn(listener: AuthorizeResultListener) {
        authService.guestSignIn().enqueue(object : Callback<Token> {

            override fun onFailure(call: Call<Token>, e: Throwable) {
                handleFailureError(e, listener)
            }

            override fun onResponse(call: Call<Token>, response: Response<Token>) {
                handleTokenOnResponse("Guest sign in", response, listener)
            }
        })
    }

    fun logout(accessToken: String, resultListener: LogoutResultListener) {
        authService.logout(accessToken).enqueue(object : Callback<ResponseBody> {

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                resultListener.onLogoutResult(Exception(t))
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.isSuccessful) {
                    resultListener.onLogoutResult(null)
                } else {
                    resultListener.onLogoutResult(Exception("Logout response unsuccessful code: ${response.code()}"))
                }
            }
        })
    }
    /**
     * The File is not checked for existence here. asRequestBody reads the file only when the
     * request is written, so a missing or unreadable file surfaces later as onFailure rather than
     * as an exception thrown from this method.
     */
    fun sendUserLog(accessToken: String?, pathToFile: String, listener: SendUserLogResultListener?) {
        val file = File(pathToFile)
        val fileRequestBody = file.asRequestBody(mediaTypeFile)
        // The multipart field is named "file" and carries the file's base name, not the full path.
        val fileBody = MultipartBody.Part.createFormData("file", file.name, fileRequestBody)
        // A null token selects the service's overload that takes no token. Both branches report
        // results to the listener in exactly the same way.
        if (accessToken != null) {
            authService.sendUserLog(accessToken, fileBody).enqueue(object : Callback<ResponseBody> {

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    listener?.onSendUserLogResult(Exception("sendUserLog onFailure t: ${t.message}"))
                }

                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    if (response.isSuccessful) {
                        listener?.onSendUserLogResult(null)
                    } else {
                        listener?.onSendUserLogResult(Exception("sendUserLog onResponse code: ${response.code()}"))
                    }
                }
            })
        } else {
            authService.sendUserLog(fileBody).enqueue(object : Callback<ResponseBody> {

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    listener?.onSendUserLogResult(Exception("sendUserLog onFailure t: ${t.message}"))
                }

                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    if (response.isSuccessful) {
                        listener?.onSendUserLogResult(null)
                    } else {
                        listener?.onSendUserLogResult(Exception("sendUserLog onResponse code: ${response.code()}"))
                    }
                }
            })
        }
    }

    fun signIn(userName: String, password: String, listener: AuthorizeResultListener) {
        authService.signIn(userName, password).enqueue(object : Callback<Token> {

            override fun onFailure(call: Call<Token>, e: Throwable) {
                handleFailureError(e, listener)
            }

            override fun onResponse(call: Call<Token>, response: Response<Token>) {
                handleTokenOnResponse("Sign in", response, listener)
            }
        })
    }

    fun socialAuth(
        provider: String,
        token: String,
        isBinding: Boolean,
        listener: AuthorizeResultListener
    ) {
        authService.socialAuth(provider, token, isBinding).enqueue(object : Callback<Token> {

            override fun onFailure(call: Call<Token>, e: Throwable) {
                handleFailureError(e, listener)
            }

            override fun onResponse(call: Call<Token>, response: Response<Token>) {
                handleTokenOnResponse("Social auth", response, listener)
            }
        })
    }

    /**
     * This call does not use the shared token helpers. A non-2xx response reports only the HTTP
     * status and never the server's error_code. A 2xx response with a null body reaches the
     * listener as a null token with a null error.
     */
    fun changeFlashToken(flashToken: String, resultListener: AuthorizeResultListener) {
        authService.changeFlashToken(flashToken)
            .enqueue(object : Callback<Token> {

                override fun onFailure(call: Call<Token>, t: Throwable) {
                    resultListener.onAuthorizeResult(null, Exception(t))
                }

                override fun onResponse(
                    call: Call<Token>,
                    response: Response<Token>
                ) {
                    if (response.isSuccessful) {
                        resultListener.onAuthorizeResult(response.body(), null)
                    } else {
                        resultListener.onAuthorizeResult(
                            null,
                            Exception("Change flash token response unsuccessful code: ${response.code()}")
                        )
                    }
                }
            })
    }

    /**
     * errorBody().string() consumes the response's error stream, so it is read exactly once here
     * and passed on as text.
     */
    private fun handleTokenOnResponse(
        operationName: String,
        response: Response<Token>,
        listener: AuthorizeResultListener? = null
    ) {
        if (response.isSuccessful) {
            handleSuccessTokenResponse(response, listener)
        } else {
            val errorCode = response.code()
            val errorBody = response.errorBody()
            handleUnsuccessfulError(operationName, errorCode, listener, errorBody?.string())
        }
    }

    /**
     * apply returns its non-null receiver, so the elvis branch runs only when the body itself is
     * null. That case is reported as an error instead of a null token.
     */
    private fun handleSuccessTokenResponse(
        response: Response<Token>,
        listener: AuthorizeResultListener? = null
    ) {
        response.body()?.apply {
            Log.d(LOG_TAG, "Api success token received")
            listener?.onAuthorizeResult(this, null)
        } ?: listener?.onAuthorizeResult(
            null,
            Exception("Token response body is null. Api token is null")
        )
    }

    private fun handleUnsuccessfulError(
        operationName: String,
        errorCode: Int,
        listener: AuthorizeResultListener? = null,
        errorBody: String?
    ) {
        // Example: HTTP 400 with body {"error_code": 1003} reports 1003. If the body is not JSON,
        // lacks the key, or holds a value that is not an integer, the exception is swallowed by
        // runCatching and 400 is kept. The variable is assigned only after the whole parse
        // succeeds, so a failed parse never leaves it half-changed.
        var reportedErrorCode = errorCode
        // Use the server's "error_code" from the body when it can be parsed
        runCatching {
            errorBody?.apply {
                reportedErrorCode = JSONObject(this).get("error_code").toString().toInt()
            }
        }
        listener?.onAuthorizeResult(
            null,
            Exception("$operationName response unsuccessful errorCode:$reportedErrorCode")
        )
    }

    /**
     * The network or conversion throwable becomes the cause of the reported Exception, so its
     * stack trace is kept.
     */
    private fun handleFailureError(e: Throwable, listener: AuthorizeResultListener? = null) {
        listener?.onAuthorizeResult(null, Exception(e))
    }
}
