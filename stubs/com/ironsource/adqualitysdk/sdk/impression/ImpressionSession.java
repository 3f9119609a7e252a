package com.ironsource.adqualitysdk.sdk.impression;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for IronSource's ad quality SDK (an ad SDK, not rebuilt): one impression session,
 * holding what the tracker gives it.
 */
public class ImpressionSession {
    private String sessionId;
    private List<String> allowedUrls;
    private boolean allowed;
    private boolean started;
    private List<WebView> webViews = new ArrayList<>();
    private ViewMapper viewMapper;

    public void start() {
        started = true;
    }

    public void configure(String sessionKey, List<String> allowedUrls, boolean allowed, boolean forceReload, boolean cacheEnabled) {
        this.allowedUrls = allowedUrls;
        this.allowed = allowed;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId(Object dataSource) {
        return sessionId;
    }

    public void setWebViews(List<WebView> webViews) {
        this.webViews = webViews;
    }

    public List<WebView> getWebViews() {
        return webViews;
    }

    public void setViewMapper(ViewMapper viewMapper) {
        this.viewMapper = viewMapper;
    }

    public ViewMapper getViewMapper() {
        return viewMapper;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public List<String> getAllowedUrls() {
        return allowedUrls;
    }
}
