/*
 * Retrofit call that fetches a caller-named file relative to the base URL and returns it as an
 * unparsed body.
 */
package com.fensavik.api.internal.api;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Path;

import okhttp3.ResponseBody;

public interface SkinColorsApi {

    @GET("{file}")
    Call<ResponseBody> getSkinColorsFromNet(@Path("file") String file);
}
