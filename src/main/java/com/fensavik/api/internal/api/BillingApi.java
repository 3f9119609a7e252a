/*
 * Retrofit declarations for billing calls: submitting store purchases, checking transaction
 * status, listing store items, and creating and polling internal orders. Paths without a leading
 * slash resolve against the Retrofit base URL. In the form calls, the sdkPayload map is marked
 * encoded, so its keys and values are sent as given and callers must URL-encode them.
 */
package com.fensavik.api.internal.api;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.fensavik.api.internal.dto.InternalOrder;
import com.fensavik.api.internal.dto.InternalOrderPurchaseStatus;
import com.fensavik.api.internal.dto.Items;
import com.fensavik.api.internal.dto.StatusPurchase;
import com.fensavik.api.internal.dto.Transaction;

import java.util.Map;

public interface BillingApi {

    /**
     * The caller's provider string forms the whole relative path, so it alone selects the
     * endpoint. is_test travels as a string field, not a boolean.
     */
    @POST("{provider}")
    @FormUrlEncoded
    Call<Transaction> submitPurchase(@Path("provider") String provider,
                                     @Field("productId") String productId,
                                     @Field("packageName") String packageName,
                                     @Field("token") String token,
                                     @Field("itemType") String productType,
                                     @Field("is_test") String isTest,
                                     @FieldMap(encoded = true) Map<String, String> sdkPayload);


    /**
     * Token and is_test both go into the query string, so the token is part of the request URL.
     */
    @GET("transactions")
    Call<StatusPurchase> checkPurchase(@Query("token") String token,
                                       @Query("is_test") String isTest);


    @GET("items")
    Call<Items> getStoreItems(@Query("packageName") String packageName,
                              @Query("locale") String locale);


    /**
     * Path values are substituted into the URL in this order: user game id, then web store project
     * name, then item name. Swapping arguments silently hits a different resource.
     */
    @POST("user_items/{userGameId}/{webStoreProjectName}/{itemName}/transaction")
    Call<StatusPurchase> checkMobilePurchase(
            @Header("Authorization") String authorization,
            @Path("userGameId") String userGameId,
            @Path("webStoreProjectName") String webStoreProjectName,
            @Path("itemName") String itemName
    );

    /**
     * The names the server sees are the annotation values, such as ItemDescription with a capital
     * I, whatever the Java parameter names are.
     */
    @POST("internal_order")
    @FormUrlEncoded
    Call<InternalOrder> getInternalOrderTokenForPurchase(
            @Field("productId") String productId,
            @Field("gameId") long amount, @Field("itemTitle") String title,
            @Field("ItemDescription") String description,
            @Field("serverId") String serverId,
            @Field("access_token") String accessToken,
            @Field("packageName") String packageName,
            @Field("source") String source,
            @FieldMap(encoded = true) Map<String, String> sdkPayload
    );

    /**
     * Posts to the same internal_order path with the same fields as
     * getInternalOrderTokenForPurchase. The only difference in the request is the added
     * sdkPaymentToken field.
     */
    @POST("internal_order")
    @FormUrlEncoded
    Call<InternalOrder> sendTokenForInternalOrderPurchase(
            @Field("productId") String productId,
            @Field("gameId") long amount, @Field("itemTitle") String title,
            @Field("ItemDescription") String description,
            @Field("serverId") String serverId,
            @Field("access_token") String accessToken,
            @Field("packageName") String packageName,
            @Field("source") String source,
            @Field("sdkPaymentToken") String paymentToken,
            @FieldMap(encoded = true) Map<String, String> sdkPayload
    );

    /**
     * The same call carries two credentials: the bearer token in the Authorization header and the
     * access token as a query parameter.
     */
    @GET("internal_order/{id}")
    Call<InternalOrderPurchaseStatus> checkInternalOrderPurchase(
            @Header("Authorization") String authorization,
            @Path("id") long orderId,
            @Query("access_token") String accessToken
    );
}
