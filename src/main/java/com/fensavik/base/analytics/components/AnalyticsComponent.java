/*
 * Contract for an analytics backend: initialization plus tracking named events with parameters.
 */
package com.fensavik.base.analytics.components;

import java.util.Map;

public interface AnalyticsComponent {
    void initialize();

    void track(String eventName, Map<String, ? extends Object> params);
}
