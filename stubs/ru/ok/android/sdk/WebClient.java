package ru.ok.android.sdk;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for OK's SDK widget web client (a sign-in SDK, not rebuilt): pages load in the
 * widget's WebView, and the result page hands its "result" parameter to the activity.
 */
class WebClient extends WebViewClient {
    private final AbstractWidgetActivity activity;

    WebClient(AbstractWidgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!url.startsWith(AbstractWidgetActivity.RESULT_URL)) {
            return false;
        }
        activity.handleResult(Uri.parse(url).getQueryParameter("result"));
        return true;
    }
}
