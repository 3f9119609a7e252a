/*
 * Retrofit declaration for posting a form-encoded analytics event. The leading slash makes /events
 * resolve from the host root. Every params entry becomes an extra form field, and the response
 * body is returned unparsed.
 */
package com.fensavik.api.internal.api;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.Map;

import okhttp3.ResponseBody;

public interface AnalyticsApi {

    @POST("/events")
    @FormUrlEncoded
    Call<ResponseBody> track(@Field("type") String type,
                             @Field("event_type") String eventType,
                             @Field("event_time") String eventTime,
                             @Field("project_id") String projectId,
                             @FieldMap Map<String, Object> params);

}
