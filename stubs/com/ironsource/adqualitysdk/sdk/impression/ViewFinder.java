package com.ironsource.adqualitysdk.sdk.impression;

import android.webkit.WebView;

import java.util.List;

/**
 * Stand-in for IronSource's ad quality SDK (an ad SDK, not rebuilt): finds the web views of a
 * tracked object; the host hands one to the tracker.
 */
public interface ViewFinder {
    List<WebView> findWebViews(Object object);
}
