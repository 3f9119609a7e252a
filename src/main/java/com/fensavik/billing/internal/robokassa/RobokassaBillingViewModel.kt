/*
 * Builds and caches one WebView that shows a payment page for an internal order and turns its
 * navigation into order outcomes. The owner sets url, utilsManager and three callbacks
 * (dismissDialog, handleInternalOrderResult, checkInternalOrder) before the first initWebView
 * call, because that call reads them. Later calls return the cached view and do not read url
 * again. The WebViewClient shows a progress dialog while pages load and sends redirect URLs either
 * to an error result or to an order check. It also rewrites intent-style links into a URL that is
 * opened through utilsManager.
 */
package com.fensavik.billing.internal.robokassa

import android.annotation.TargetApi
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModel
import com.fensavik.billing.R
import com.fensavik.billing.internal.InternalOrderStatus
import com.fensavik.utils.UtilsManager

internal class RobokassaBillingViewModel : ViewModel() {

    /**
     * shouldOverrideUrlLoading matches REDIRECT_URL and findingIntent as substrings, and uses
     * patternIntent to find where the scheme starts in an intent-style link.
     */
    companion object {
        const val REDIRECT_URL = "https://redirect.example/"
        const val findingIntent = "intent"
        const val patternIntent = "#Intent;scheme="
    }

    var url: String = ""
    var dismissDialog: () -> Unit = {}
    /**
     * It receives ERROR with a diagnostic text. Every call site goes through ?.let, so while it is
     * null, errors are dropped without notice.
     */
    var handleInternalOrderResult: ((InternalOrderStatus, String) -> Unit)? = null
    var utilsManager: UtilsManager? = null
    /**
     * Once set, initWebView returns this view unchanged, so a later change to url does not reload
     * the page.
     */
    var webView: WebView? = null
    var checkInternalOrder: () -> Unit = {}

    fun initWebView(context: Context) : WebView {

        if(webView != null) {
            return webView!!
        }

        val resultWebView = WebView(context)

        Log.d("Vendor Billing", "RobokassaBillingCompose url:$url view:$resultWebView")
        resultWebView.webViewClient = object : WebViewClient() {
            // The client creates a single dialog lazily on the first onPageStarted and reuses it
            // for every later page.
            private var progress: ProgressDialog? = null

            // Before the first page start the dialog is null, and then this does nothing.
            private fun dismissProgress() {
                val dialog = progress
                if (dialog != null) {
                    if (dialog.isShowing) progress?.dismiss()
                }
            }

            private fun handleError(message: String?) {
                dismissProgress()
            }

            override fun onPageFinished(
                view: WebView?,
                url: String?,
            ) {
                super.onPageFinished(view, url)
                dismissProgress()
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?,
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                Log.d("Vendor Billing", "onReceivedError description:$description errorCode:$errorCode")
                // If a closed connection is reported as ERROR_CONNECT, the progress dialog is left
                // as it is. Any other error dismisses it through handleError.
                if (description.equals("net::ERR_CONNECTION_CLOSED") && errorCode == ERROR_CONNECT) {

                } else {
                    handleError(description)
                }
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?,
            ) {
                super.onReceivedSslError(view, handler, error)
                // Cancelling the handler stops the page from loading over a connection that failed
                // certificate checks.
                handler?.cancel()
                handleError("SSL error: " + error?.primaryError)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                urlResource: String?
            ) : Boolean {
                Log.d("Vendor AUTHORIZATION", "RobokassaBillingCompose shouldOverrideUrlLoading view:$view url:$urlResource")
                // Any URL that contains REDIRECT_URL ends the flow. A URL with the payment-fail
                // marker reports ERROR, and any other redirect asks the owner to check the order.
                // Returning true keeps the WebView from loading it.
                if (urlResource?.contains(REDIRECT_URL) == true) {
                    if (urlResource.contains("checkout-payment-fail")) {
                        dismissDialog()
                        Log.d("Vendor Billing", "RobokassaBillingCompose checkout payment fail")
                        handleInternalOrderResult?.let { it(InternalOrderStatus.ERROR, "RobokassaBillingCompose checkout payment fail") }
                    } else {
                        dismissDialog()
                        checkInternalOrder()
                    }
                    return true
                } else {
                    if(urlResource?.contains(findingIntent) == true) {
                        try {
                            val index = urlResource.indexOf(patternIntent)
                            if (index >= 0) {
                                // Rebuild the URL from the scheme after "#Intent;scheme=" and the part after "intent"
                                val fromScheme = urlResource.substring(index + patternIntent.length)
                                // If no ';' follows the scheme, indexOf returns -1 and substring
                                // throws. The catch below reports that as ERROR.
                                val scheme = fromScheme.substring(0, fromScheme.indexOf(";"))
                                val hostAndPath = urlResource.substring(findingIntent.length, index)
                                val resultUrl = scheme + hostAndPath
                                Log.d("Vendor AUTHORIZATION", "RobokassaBillingCompose shouldOverrideUrlLoading resultUrl:$resultUrl")

                                utilsManager?.openUrl(resultUrl)

                            }
                            else {
                                // A URL that mentions "intent" but has no scheme marker closes the
                                // dialog and reports ERROR.
                                dismissDialog()
                                handleInternalOrderResult?.let {
                                    it(
                                        InternalOrderStatus.ERROR, "RobokassaBillingCompose->shouldOverrideUrlLoading url with start Intent:" + urlResource + " not contains: #Intent;scheme="
                                    )
                                }
                            }
                        } catch (e: Throwable) {
                            // Any failure while slicing or opening the URL closes the dialog and
                            // reports ERROR with the exception message.
                            dismissDialog()
                            handleInternalOrderResult?.let { it(InternalOrderStatus.ERROR, "RobokassaBillingCompose->shouldOverrideUrlLoading url with start Intent:" + urlResource + " ex:" + e.message) }
                        }
                    } else {
                        // Other URLs load in this same WebView. A null URL or view returns false,
                        // which leaves the load to the WebView.
                        if (urlResource == null || view == null) return false
                        view.loadUrl(urlResource)
                    }
                    return true
                }
            }

            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?,
            ) {
                Log.d("Vendor Billing", "RobokassaBillingCompose onPageStarted url:$url")
                super.onPageStarted(view, url, favicon)
                // The dialog uses the WebView's context, so it can show only while that context
                // can host windows.
                if (progress == null) {
                    progress = ProgressDialog(resultWebView.context).apply {
                        setMessage(resultWebView.context.getString(R.string.loading))
                    }
                }
                progress?.show()
            }

            // This is the API 23 and later form of the error callback, with the same exception for
            // closed connections. If error is null, the string "null" is passed on.
            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedError(
                webView: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?,
            ) {
                super.onReceivedError(webView, request, error)

                Log.d("Vendor Billing", "onReceivedError M description:${error?.description} error:${error?.errorCode}")
                if (error?.description.toString().equals("net::ERR_CONNECTION_CLOSED") && error != null && error.errorCode == ERROR_CONNECT) {

                } else {
                    handleError(error?.description.toString())
                }
            }

        }

        // The payment page is given JavaScript and DOM storage.
        resultWebView.settings.domStorageEnabled = true
        resultWebView.settings.javaScriptEnabled = true
        resultWebView.isHorizontalScrollBarEnabled = true
        resultWebView.isVerticalScrollBarEnabled = true
        resultWebView.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT,
        )

        // With an empty url the view is still cached and returned below, so later calls get this
        // blank view after the ERROR has been reported.
        if(url.isNotEmpty()) {
            resultWebView.loadUrl(url)
        }
        else {
            dismissDialog()
            handleInternalOrderResult?.let { it(InternalOrderStatus.ERROR, "URL is empty") }
        }

        webView = resultWebView
        return resultWebView
    }

}
