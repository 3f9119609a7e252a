/*
 * Retrofit call to the relative geoip path, with the body converted to a String.
 */
package com.fensavik.api.internal.api;

import retrofit2.Call;

import retrofit2.http.GET;

public interface DataApi {

    @GET("geoip")
    Call<String> geoIp();
}
