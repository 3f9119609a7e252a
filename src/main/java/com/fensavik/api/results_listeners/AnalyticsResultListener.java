/*
 * A single callback that reports an analytics send outcome, carrying only an Exception.
 */
package com.fensavik.api.results_listeners;

public interface AnalyticsResultListener {
    void onAnalyticsSendResult(Exception error);
}
