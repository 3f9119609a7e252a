package com.ironsource.adqualitysdk.sdk.impression;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for IronSource's ad quality SDK (an ad SDK, not rebuilt): the tracker base. Each
 * impression is kept here, with the session id of its object and its web view, in place of being
 * sent to the ad quality service.
 */
public abstract class BaseImpressionTracker {
    private final List<JSONObject> impressions = new ArrayList<>();

    public void reportImpression(JSONObject metadata, Object webView, Object dataSource) {
        trackImpression(metadata, (WebView) webView, dataSource);
    }

    protected void trackImpression(JSONObject metadata, WebView webView, Object dataSource) {
        try {
            impressions.add(new JSONObject(metadata.toString())
                    .put("sessionId", getSessionId(dataSource))
                    .put("webView", webView != null ? Integer.toHexString(webView.hashCode()) : null));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    protected void trackSession(JSONObject metadata, ViewMapper mapper, Object dataSource) {
        trackImpression(metadata, null, dataSource);
    }

    protected abstract String getSessionId(Object dataSource);

    public List<JSONObject> getImpressions() {
        return impressions;
    }
}
