/*
 * A single callback that receives a country String and an Exception together in one call.
 */
package com.fensavik.api.results_listeners;

public interface GeoDataResultListener {
    void onGeoDataResult(String country, Exception error);
}
