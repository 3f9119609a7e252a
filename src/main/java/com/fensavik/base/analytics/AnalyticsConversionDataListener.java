/*
 * Callback receiving install conversion data and whether this launch is the first.
 */
package com.fensavik.base.analytics;

import java.util.Map;

public interface AnalyticsConversionDataListener {
    void onInstallConversionDataLoaded(Map<Object, ? extends Object> data, boolean isFirstLaunch);
}
