/*
 * Shows the invite widget in a JavaScript-enabled WebView, then turns the widget's reply into a
 * result Intent and finishes.
 */
package ru.ok.android.sdk

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import org.json.JSONException
import org.json.JSONObject

open class OkAppInviteActivity : AbstractWidgetActivity() {

    /**
     * initWebView runs first so the client and the JavaScript setting apply to the loaded page.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWebView()

        val webView = findViewById<WebView>(R.id.webView)!!
        webView.loadUrl(buildUrl(null))
    }

    private fun initWebView() {
        val webView = findViewById<WebView>(R.id.webView)!!
        webView.webViewClient = WebClient(this)
        webView.settings.javaScriptEnabled = true
    }

    override fun getWidgetName(): String {
        return "WidgetInvite"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_invite
    }

    override fun handleResult(result: String?) {
        val resultData = Intent()
        try {
            val json = JSONObject(result!!)
            val code = json.optString("code")
            // A code of "ok" in any letter case returns the whole JSON under "result"; any other
            // code returns its "message" under "error".
            if ("ok".equals(code, ignoreCase = true)) {
                resultData.putExtra("result", json.toString())
            } else {
                resultData.putExtra("error", json.getString("message"))
            }
        } catch (e: JSONException) {
            // Unparseable replies, or a reply with no message, go back raw as the error.
            resultData.putExtra("error", result)
        }
        // Errors also return RESULT_OK, so callers tell outcomes apart by which extra is present.
        setResult(RESULT_OK, resultData)
        finish()
    }
}
