/*
 * Analytics component that also sets a named user property and an Adjust id.
 */
package com.fensavik.base.analytics.components;

public interface AnalyticsFunctions extends AnalyticsComponent {
    void setUserGameIdProperty(String name, String value);

    void setAdjustId(String adjustId);
}
