/*
 * Wraps the billing API. Most calls go to a base URL picked from devMode, while
 * checkMobilePurchase goes to a separate fixed mobile URL. Each method returns an unexecuted call
 * built from its arguments plus values read from apiParameters at call time, such as the
 * test-billing flag and the locale. Access tokens get a "Bearer " prefix only in
 * checkInternalOrderPurchase and checkMobilePurchase.
 */
package com.fensavik.api.internal.net_services

import retrofit2.Call
import com.fensavik.api.internal.ApiParameters
import com.fensavik.api.internal.ApiServiceCreator
import com.fensavik.api.internal.api.BillingApi
import com.fensavik.api.internal.dto.InternalOrder
import com.fensavik.api.internal.dto.InternalOrderPurchaseStatus
import com.fensavik.api.internal.dto.Items
import com.fensavik.api.internal.dto.StatusPurchase
import com.fensavik.api.internal.dto.Transaction

internal class BillingService(
    private val apiParameters: ApiParameters,
    private val apiServiceCreator: ApiServiceCreator
) {

    private val baseUrl: String
        get() = if (apiParameters.devMode) DEV_BILLING_URL else BASE_BILLING_URL

    private val mobileUrl: String
        get() = MOBILE_BILLING_URL

    private val currentService: BillingApi
        get() = apiServiceCreator.getCommonService(baseUrl, BillingApi::class.java)

    /**
     * The mobile URL has no dev variant, so devMode has no effect on checkMobilePurchase.
     */
    private val mobileService: BillingApi
        get() = apiServiceCreator.getCommonService(mobileUrl, BillingApi::class.java)

    // Only "ru" is passed through; every other locale falls back to "en"
    private val locale: String
        get() = if (apiParameters.locale != "ru") "en" else apiParameters.locale

    /**
     * The token is sent twice: once with the "Bearer " prefix and once unchanged as the last
     * argument.
     */
    fun checkInternalOrderPurchase(
        accessToken: String,
        orderId: Long
    ): Call<InternalOrderPurchaseStatus> =
        currentService.checkInternalOrderPurchase("Bearer " + accessToken, orderId, accessToken)

    fun checkMobilePurchase(
        itemName: String,
        webStoreProjectName: String,
        userGameId: String,
        accessToken: String
    ): Call<StatusPurchase> {
        // The arguments go out in a different order from this method's parameters: userGameId,
        // then webStoreProjectName, then itemName.
        return mobileService.checkMobilePurchase(
            "Bearer " + accessToken,
            userGameId,
            webStoreProjectName,
            itemName
        )
    }

    /**
     * The test flag is sent as the string "1" when billingTest is set and as "0" otherwise; the
     * token is sent with no prefix.
     */
    fun checkPurchase(token: String): Call<StatusPurchase> {
        return currentService.checkPurchase(
            token,
            if (apiParameters.billingTest) "1" else "0"
        )
    }

    fun getInternalOrderTokenForPurchase(
        productId: String,
        amount: Long,
        itemTitle: String,
        itemDescription: String,
        serverId: String,
        accessToken: String,
        packageName: String,
        source: String,
        properties: Map<String, String>
    ): Call<InternalOrder> {
        return currentService.getInternalOrderTokenForPurchase(
            productId,
            amount,
            itemTitle,
            itemDescription,
            serverId,
            accessToken,
            packageName,
            source,
            properties
        )
    }

    /**
     * Store items are requested in the reduced locale, so a locale of "de" is sent as "en".
     */
    fun getStoreItems(packageName: String): Call<Items> {
        return currentService.getStoreItems(packageName, locale)
    }

    /**
     * This takes the same arguments as getInternalOrderTokenForPurchase plus paymentToken, and
     * passes them straight through in order.
     */
    fun sendTokenForInternalOrderPurchase(
        productId: String,
        amount: Long,
        itemTitle: String,
        itemDescription: String,
        serverId: String,
        accessToken: String,
        packageName: String,
        source: String,
        paymentToken: String,
        properties: Map<String, String>
    ): Call<InternalOrder> {
        return currentService.sendTokenForInternalOrderPurchase(
            productId,
            amount,
            itemTitle,
            itemDescription,
            serverId,
            accessToken,
            packageName,
            source,
            paymentToken,
            properties
        )
    }

    fun submitPurchase(
        provider: String,
        productId: String,
        packageName: String,
        token: String,
        itemType: String,
        properties: Map<String, String>
    ): Call<Transaction> {
        // The test flag goes between itemType and properties and follows the same "1"/"0" rule as
        // checkPurchase.
        return currentService.submitPurchase(
            provider,
            productId,
            packageName,
            token,
            itemType,
            if (apiParameters.billingTest) "1" else "0",
            properties
        )
    }

    companion object {
        private const val BASE_BILLING_URL = "https://billing.service.example/"
        private const val DEV_BILLING_URL = "https://billing-dev.service.example/"
        private const val MOBILE_BILLING_URL = "https://billing-mobile.service.example/api/"
    }
}
