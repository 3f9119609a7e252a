/*
 * Retrofit call that fetches a named file from /api/get at the host root and returns it as an
 * unparsed body.
 */
package com.fensavik.api.internal.api;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Path;

import okhttp3.ResponseBody;

public interface ConfigApi {

    @GET("/api/get/{file}")
    Call<ResponseBody> getConfigFromNet(@Path("file") String file);
}
