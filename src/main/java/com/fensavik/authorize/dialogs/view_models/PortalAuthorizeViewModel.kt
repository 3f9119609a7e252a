/*
 * Holds the state for a portal sign-in dialog and builds the WebView that runs it. initWebView
 * picks production or dev URLs from a stored flag, creates at most one WebView per view model,
 * attaches a WebViewClient and loads the authorization URL with device and client query
 * parameters. The client watches navigation: URLs containing portal.example are loaded in place
 * and tracked in currentUrl. A URL starting with redirectUrl has its query turned into a JSON
 * token, which goes to socialNetworkPortal as an OK activity result. storage, utilsManager,
 * clientId and isBinding are read inside initWebView, so they must be set before it is called.
 */
package com.fensavik.authorize.dialogs.view_models

import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.util.Log
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout

import androidx.lifecycle.ViewModel

import com.fensavik.authorize.R
import com.fensavik.authorize.dialogs.DialogsUtils
import com.fensavik.authorize.social_networks.components.SocialNetworkPortal
import com.fensavik.base.Storage
import com.fensavik.utils.UtilsManager
import com.fensavik.utils.internal.UtilsParameters

import org.json.JSONObject

class PortalAuthorizeViewModel : ViewModel() {

    var storage: Storage? = null
    var utilsManager: UtilsManager? = null
    /**
     * Cached view: once set, initWebView returns it without loading again, so later changes to
     * clientId or isBinding do not reach it.
     */
    var webView: WebView? = null

    /**
     * Last URL loaded on purpose; the Retry button in the error alert reloads it.
     */
    var currentUrl: String = ""
    var clientId = ""
    var isBinding = false
    /**
     * Production defaults; initUrl overwrites url and redirectUrl on every initWebView call.
     */
    var url = AUTHORIZATION_URL
    var redirectUrl = REDIRECT_URL
    /**
     * Run after a token is built from the redirect; cancelDialog runs when the user picks Cancel
     * in the error alert.
     */
    var dismissDialog: () -> Unit = {}
    var cancelDialog: () -> Unit = {}

    var dialogsUtils: DialogsUtils? = null
    var socialNetworkPortal: SocialNetworkPortal? = null
    /**
     * True while an error alert is up, so several errors from one failed load show a single alert;
     * either button clears it.
     */
    var showError = false

    /**
     * If storage is null, the flag counts as false and the production URLs are used.
     */
    private fun initUrl() {
        url = if (storage?.loadBoolean("com.fensavik.sdk.dev_mode_key", false) == true) {
            AUTHORIZATION_URL_DEV
        } else {
            AUTHORIZATION_URL
        }
        redirectUrl = if (storage?.loadBoolean("com.fensavik.sdk.dev_mode_key", false) == true) {
            REDIRECT_URL_DEV
        } else {
            REDIRECT_URL
        }
    }

    fun initWebView(appContext: Context): WebView {
        initUrl()
        val webView = this.webView
        // A second call reuses the existing view, so no second client or page load is created.
        if (webView != null) return webView

        val newWebView = WebView(appContext)
        Log.d(
            "PORTAL AUTHORIZATION",
            "PortalAuthorizeCompose url:$url WebView:$newWebView socialNetworkPortal:$socialNetworkPortal"
        )

        newWebView.webViewClient = object : WebViewClient() {

            // Only one loading dialog is kept; each page start dismisses the old one before making
            // a new one.
            private var progress: ProgressDialog? = null

            private fun dismissProgress() {
                if (progress?.isShowing == true) progress?.dismiss()
            }

            // Copies whichever of access_token, expires and token_type the query has, then adds
            // fixed provider and is_guest fields. Example: a query with only access_token and
            // expires gives those two keys plus provider, is_guest=false and token_type "Bearer".
            private fun getExtraToken(parameters: UtilsParameters): String {
                val token = JSONObject()
                for (key: String in arrayOf("access_token", "expires", "token_type")) {
                    if (parameters.containsParameter(key)) {
                        token.put(key, parameters.getParameter(key))
                    }
                }
                token.put("provider", "portal101xp")
                token.put("is_guest", false)
                if (token.optString("token_type").isEmpty()) {
                    token.put("token_type", "Bearer")
                }
                return token.toString()
            }

            // Reads the token from the redirect URL query and passes it on as an activity result
            private fun processUrl(url: String?): Boolean {
                // From shouldOverrideUrlLoading, true cancels the load, so null URLs and URLs
                // outside portal.example that are not the redirect are never opened.
                if (url == null) return true
                if (!url.startsWith(redirectUrl)) return true

                // The query is everything after the first '?'; with no '?', indexOf gives -1 and
                // the whole URL is parsed.
                val parametersString = url.substring(url.indexOf("?") + 1)
                val parameters = UtilsParameters(parametersString)
                return try {
                    val portalExtraToken = getExtraToken(parameters)
                    val intent = Intent()
                    intent.putExtra(EXTRA_TOKEN, portalExtraToken)
                    // The dialog is dismissed before the result is delivered; if building the
                    // token throws, false lets WebView load the redirect page instead.
                    dismissDialog()
                    socialNetworkPortal?.onActivityResult(
                        SocialNetworkPortal.REQUEST_CODE,
                        Activity.RESULT_OK,
                        intent
                    )
                    true
                } catch (e: Throwable) {
                    Log.d("PORTAL AUTHORIZATION", "Deserialize Token Exception: ${e.message}")
                    false
                }
            }

            private fun handleError(errorMessage: String?) {
                // Builds a non-cancelable alert: Retry reloads currentUrl, and Cancel closes the
                // whole dialog through cancelDialog.
                val builder = AlertDialog.Builder(newWebView.context)
                builder.setMessage(errorMessage)
                    .setPositiveButton(R.string.retry) { dialog, _ ->
                        showError = false
                        newWebView.loadUrl(currentUrl)
                        dialog.dismiss()
                    }
                    .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                        showError = false
                        cancelDialog()
                        dialog.dismiss()
                    }
                    .setCancelable(false)
                try {
                    if (!showError) {
                        showError = true
                        builder.show()
                    }
                } catch (e: Throwable) {
                    showError = false
                    e.printStackTrace()
                }
                // The loading dialog is closed even when no alert is shown.
                dismissProgress()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                dismissProgress()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                Log.d("PORTAL AUTHORIZATION", "PortalAuthorizeCompose shouldOverrideUrlLoading view:$view url:$url")
                // Example: the signup page URL is loaded here by hand and stored in currentUrl,
                // while ".../blank?access_token=..." starts with redirectUrl and goes to
                // processUrl.
                return if (url != null && url.contains("portal.example") && !url.startsWith(
                        redirectUrl
                    )
                ) {
                    currentUrl = url
                    view?.loadUrl(url)
                    true
                } else processUrl(url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // processUrl also runs here, so a redirect reached without
                // shouldOverrideUrlLoading still yields the token; its return value is ignored.
                processUrl(url)
                // A new ProgressDialog is made on every page start, after the previous one is
                // dismissed.
                dismissProgress()
                progress = ProgressDialog(newWebView.context).apply {
                    setMessage(newWebView.context.getString(R.string.loading))
                }
                progress?.show()
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                // Older-API error callback; only the description text reaches the alert.
                super.onReceivedError(view, errorCode, description, failingUrl)
                handleError(description)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, e: SslError?) {
                // The default handler cancels the load; the alert then shows the primaryError
                // code.
                super.onReceivedSslError(view, handler, e)
                handleError("SSL error: ${e?.primaryError}")
            }

            // This overload can fire for failed subresources as well as the page; showError keeps
            // them to one alert.
            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                handleError(error?.description.toString())
            }
        }

        // JavaScript and DOM storage are switched on for the portal page, and the view fills its
        // parent.
        newWebView.let { wv ->
            wv.settings.domStorageEnabled = true
            wv.settings.javaScriptEnabled = true
            wv.isHorizontalScrollBarEnabled = true
            wv.isVerticalScrollBarEnabled = true
            wv.layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // deviceId falls back to an empty string, but a null deviceName or versionOS appears as
        // the text "null" in the query.
        val deviceId = utilsManager?.deviceId ?: ""
        val deviceName = utilsManager?.deviceName
        val deviceType = "Android"
        val deviceOsVersion = utilsManager?.versionOS
        // Example result:
        // "?device_id=abc&client_id=42&grant_type=social&is_binding=false&device_name=Pixel%20/%20Android%2014".
        var params = "?" + "device_id=" +
                deviceId + "&"

        params += "client_id=" +
                clientId + "&"

        params += "grant_type=" +
                "social" + "&"

        params += "is_binding=" +
                isBinding + "&"

        params += "device_name=" +
                deviceName + "%20/%20" + deviceType + "%20" +
                deviceOsVersion

        Log.d("PORTAL AUTHORIZATION", "Authorize portal url: " + url + params)

        // currentUrl is stored before loading so Retry can reload the first page too.
        currentUrl = url + params
        newWebView.loadUrl(currentUrl)

        this.webView = newWebView
        return newWebView
    }

    companion object {
        /**
         * Intent extra key under which the JSON token string is passed to socialNetworkPortal.
         */
        const val EXTRA_TOKEN = "fensavik_token"
        private const val AUTHORIZATION_URL = "https://mobile-auth-beta.portal.example/session/signup"
        private const val AUTHORIZATION_URL_DEV = "https://mobile-auth-dev.portal.example/"
        private const val REDIRECT_URL = "https://mobile-auth-beta.portal.example/blank"
        private const val REDIRECT_URL_DEV = "https://mobile-auth-dev.portal.example/blank"
    }
}
