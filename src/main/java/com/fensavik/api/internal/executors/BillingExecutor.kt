/*
 * Wraps each billing endpoint of BillingService in a method that builds a Retrofit Call, enqueues
 * it and turns the outcome into a result and error pair for the caller's listener. Every method
 * follows the same path: onFailure wraps the Throwable in an Exception, a 2xx response passes its
 * parsed body with a null error, and any other code produces an Exception carrying that code. The
 * class holds no state besides the injected service, so its methods can be called in any order and
 * any number of times. Results arrive asynchronously, after the method has already returned.
 */
package com.fensavik.api.internal.executors

import retrofit2.Callback
import retrofit2.Call
import retrofit2.Response
import android.util.Log
import com.fensavik.api.internal.dto.InternalOrder
import com.fensavik.api.internal.dto.InternalOrderPurchaseStatus
import com.fensavik.api.internal.dto.Items
import com.fensavik.api.internal.dto.StatusPurchase
import com.fensavik.api.internal.dto.Transaction
import com.fensavik.api.internal.net_services.BillingService
import com.fensavik.api.results_listeners.CheckPurchaseResultListener
import com.fensavik.api.results_listeners.InternalOrderCheckPurchaseResultListener
import com.fensavik.api.results_listeners.InternalOrderGetTokenForPurchaseResultListener
import com.fensavik.api.results_listeners.InternalOrderSendTokenPurchaseResultListener
import com.fensavik.api.results_listeners.StoreItemsResultListener
import com.fensavik.api.results_listeners.SubmitResultListener

/**
 * class for handle billing requests
 * uses Retrofit
 */
internal class BillingExecutor(private val billingService: BillingService) {

    /**
     * Enqueues a purchase submit and reports the outcome to resultListener exactly once, on
     * whatever thread Retrofit runs its callbacks.
     */
    fun submitPurchase(
        provider: String,
        productId: String,
        packageName: String,
        token: String,
        itemType: String,
        properties: Map<String, String>,
        resultListener: SubmitResultListener
    ) {
        // Retrofit calls are single-use, so a new Call is built for every submit rather than kept
        // in a field.
        val submitCall: Call<Transaction> =
            billingService.submitPurchase(provider, productId, packageName, token, itemType, properties)
        // enqueue returns at once and the listener runs later from the callback, so callers cannot
        // expect a result when submitPurchase returns.
        submitCall.enqueue(object : Callback<Transaction> {
            // Reached when no HTTP response was obtained, for example on a network or I/O error;
            // Exception(t) keeps t as its cause, so the original error stays reachable.
            override fun onFailure(call: Call<Transaction>, t: Throwable) {
                resultListener.onSubmitResult(null, Exception(t))
            }

            override fun onResponse(call: Call<Transaction>, response: Response<Transaction>) {
                // isSuccessful covers codes 200 to 299 only; a 404 or 500 still lands in
                // onResponse, not onFailure, and is handled by the else branch.
                if (response.isSuccessful) {
                    // body() can be null even on success, for example on a 204 reply, and then the
                    // listener receives null for both the transaction and the error.
                    val transaction = response.body()
                    Log.d("Example Api", "Submit purchase transaction: $transaction")
                    resultListener.onSubmitResult(transaction, null)
                } else {
                    // The message embeds the HTTP status, so a 409 reply yields "Submit purchase
                    // response unsuccessful code: 409"; the error body is not read.
                    val ex = Exception("Submit purchase response unsuccessful code: " + response.code())
                    resultListener.onSubmitResult(null, ex)
                }
            }
        })
    }


    /**
     * Fetches the store's item list for packageName and hands the parsed Items body to the
     * listener, with the same success and failure split as submitPurchase but without logging.
     */
    fun getStoreItems(packageName: String, resultListener: StoreItemsResultListener) {
        val itemsCall: Call<Items> = billingService.getStoreItems(packageName)

        itemsCall.enqueue(object : Callback<Items> {
            override fun onFailure(call: Call<Items>, t: Throwable) {
                resultListener.onStoreItemsResult(null, Exception(t))
            }

            override fun onResponse(call: Call<Items>, response: Response<Items>) {
                if (response.isSuccessful) {
                    resultListener.onStoreItemsResult(response.body(), null)
                } else {
                    val ex = Exception("Get store items response unsuccessful code: " + response.code())
                    resultListener.onStoreItemsResult(null, ex)
                }
            }
        })
    }

    /**
     * Asks for the status of the purchase identified by token; the StatusPurchase body is logged
     * before it is passed on.
     */
    fun checkPurchase(token: String, resultListener: CheckPurchaseResultListener) {
        val call: Call<StatusPurchase> = billingService.checkPurchase(token)
        call.enqueue(object : Callback<StatusPurchase> {
            override fun onFailure(call: Call<StatusPurchase>, t: Throwable) {
                resultListener.onCheckPurchaseResult(null, Exception(t))
            }

            override fun onResponse(call: Call<StatusPurchase>, response: Response<StatusPurchase>) {
                if (response.isSuccessful) {
                    val purchase = response.body()
                    Log.d("Example Api", "Check purchase: $purchase")
                    resultListener.onCheckPurchaseResult(purchase, null)
                } else {
                    val ex = Exception("Check purchase response unsuccessful code: " + response.code())
                    resultListener.onCheckPurchaseResult(null, ex)
                }
            }
        })
    }


    /**
     * Requests an InternalOrder for the given product, amount and item details; every argument is
     * forwarded unchanged to the service, and nothing, including internalOrderAmount, is validated
     * here.
     */
    fun getInternalOrderTokenForPurchase(
        productId: String,
        internalOrderAmount: Long,
        itemTitle: String,
        itemDescription: String,
        serverId: String,
        accessToken: String,
        packageName: String,
        source: String,
        properties: Map<String, String>,
        resultListener: InternalOrderGetTokenForPurchaseResultListener
    ) {
        val internalOrderTokenCall: Call<InternalOrder> = billingService.getInternalOrderTokenForPurchase(
            productId,
            internalOrderAmount,
            itemTitle,
            itemDescription,
            serverId,
            accessToken,
            packageName,
            source,
            properties
        )

        internalOrderTokenCall.enqueue(object :
            Callback<InternalOrder> {
            override fun onFailure(call: Call<InternalOrder>, t: Throwable) {
                resultListener.onInternalOrderGetTokenForPurchaseResult(null, Exception(t))
            }

            override fun onResponse(call: Call<InternalOrder>, response: Response<InternalOrder>) {
                if (response.isSuccessful) {
                    resultListener.onInternalOrderGetTokenForPurchaseResult(response.body(), null)
                } else {
                    val ex = Exception("Get InternalOrder Token for purchase response unsuccessful code: " + response.code())
                    resultListener.onInternalOrderGetTokenForPurchaseResult(null, ex)
                }
            }
        })
    }

    /**
     * Takes the same order fields as getInternalOrderTokenForPurchase plus paymentToken and
     * forwards them unchanged; its reply is also an InternalOrder, delivered through a separate
     * listener type.
     */
    fun sendTokenForInternalOrderPurchase(
        productId: String,
        internalOrderAmount: Long,
        itemTitle: String,
        itemDescription: String,
        serverId: String,
        accessToken: String,
        packageName: String,
        source: String,
        paymentToken: String,
        properties: Map<String, String>,
        resultListener: InternalOrderSendTokenPurchaseResultListener
    ) {
        val sendTokenCall: Call<InternalOrder> = billingService.sendTokenForInternalOrderPurchase(
            productId,
            internalOrderAmount,
            itemTitle,
            itemDescription,
            serverId,
            accessToken,
            packageName,
            source,
            paymentToken,
            properties
        )

        sendTokenCall.enqueue(object : Callback<InternalOrder> {
            override fun onFailure(call: Call<InternalOrder>, t: Throwable) {
                resultListener.onInternalOrderSendTokenPurchaseResult(null, Exception(t))
            }

            override fun onResponse(call: Call<InternalOrder>, response: Response<InternalOrder>) {
                if (response.isSuccessful) {
                    // A 2xx reply with an empty body gives the listener null with a null error, so
                    // callers must check the order itself and not only the error.
                    resultListener.onInternalOrderSendTokenPurchaseResult(response.body(), null)
                } else {
                    val ex = Exception("Send Token for InternalOrder purchase response unsuccessful code: " + response.code())
                    resultListener.onInternalOrderSendTokenPurchaseResult(null, ex)
                }
            }
        })
    }

    /**
     * orderId is sent exactly as given; a zero or negative value is not rejected here.
     */
    fun checkInternalOrderPurchase(
        accessToken: String,
        orderId: Long,
        resultListener: InternalOrderCheckPurchaseResultListener
    ) {
        // accessToken and orderId go straight to the service, and the reply type here is
        // InternalOrderPurchaseStatus rather than InternalOrder.
        val internalOrderPurchaseStatusCall: Call<InternalOrderPurchaseStatus> =
            billingService.checkInternalOrderPurchase(accessToken, orderId)
        internalOrderPurchaseStatusCall.enqueue(object : Callback<InternalOrderPurchaseStatus> {
            override fun onFailure(call: Call<InternalOrderPurchaseStatus>, t: Throwable) {
                resultListener.onInternalOrderCheckPurchaseResult(null, Exception(t))
            }

            override fun onResponse(call: Call<InternalOrderPurchaseStatus>, response: Response<InternalOrderPurchaseStatus>) {
                if (response.isSuccessful) {
                    resultListener.onInternalOrderCheckPurchaseResult(response.body(), null)
                } else {
                    val ex = Exception("Check InternalOrder for purchase response unsuccessful code: " + response.code())
                    resultListener.onInternalOrderCheckPurchaseResult(null, ex)
                }
            }
        })
    }

    /**
     * Checks a purchase by item name, web store project and user game id instead of a token, yet
     * reports through the same CheckPurchaseResultListener as checkPurchase, so one listener
     * implementation can serve both.
     */
    fun checkMobilePurchase(
        itemName: String,
        webStoreProjectName: String,
        userGameId: String,
        accessToken: String,
        resultListener: CheckPurchaseResultListener
    ) {
        val call: Call<StatusPurchase> =
            billingService.checkMobilePurchase(itemName, webStoreProjectName, userGameId, accessToken)
        call.enqueue(object : Callback<StatusPurchase> {
            override fun onFailure(call: Call<StatusPurchase>, t: Throwable) {
                resultListener.onCheckPurchaseResult(null, Exception(t))
            }

            override fun onResponse(call: Call<StatusPurchase>, response: Response<StatusPurchase>) {
                if (response.isSuccessful) {
                    val purchase = response.body()
                    Log.d("Example Api", "Check purchase: $purchase")
                    resultListener.onCheckPurchaseResult(purchase, null)
                } else {
                    // Only this message text tells this failure apart from a checkPurchase
                    // failure, since both arrive through onCheckPurchaseResult.
                    val ex = Exception("Check Mobile purchase response unsuccessful code: " + response.code())
                    resultListener.onCheckPurchaseResult(null, ex)
                }
            }
        })
    }
}
