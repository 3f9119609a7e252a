/*
 * Single-method callback that receives an ad id as a string.
 */
package com.fensavik.base.analytics.interfaces;

public interface AdjustIdListener {
    void onAdId(String adId);
}
