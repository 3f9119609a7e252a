package com.fensavik.billing.internal.robokassa

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import com.fensavik.api.ApiManager
import com.fensavik.authorize.AuthorizeManager
import com.fensavik.base.BaseManager
import com.fensavik.billing.internal.BillingUtils
import com.fensavik.billing.internal.InternalOrderStatus
import com.fensavik.billing.listeners.BillingResultListener
import com.fensavik.utils.UtilsManager

/**
 * Web payments through Robokassa: an internal order is made on the backend, its payment page opens
 * in RobokassaBillingFragment over the game's activity, and once the page redirects back the order
 * is checked and its status goes to the game's BillingResultListener.
 */
class RobokassaBillingManager(
    private val billingResultListener: BillingResultListener?,
    private val apiManager: ApiManager?,
    private val authorizeManager: AuthorizeManager?,
    private val baseManager: BaseManager?,
    private val context: Context,
    private val billingUtils: BillingUtils,
    private val utilsManager: UtilsManager
) {

    companion object {
        const val LOG_TAG = "Vendor Billing"
        /**
         * Sent with every internal order request; the backend receives this exact string as the
         * order's source.
         */
        const val SOURCE = "robokassa"
        private const val FRAGMENT_TAG = "RobokassaBillingFragment"
    }

    /**
     * Asks the backend for an internal order of the item and opens its payment page; the result
     * comes to the BillingResultListener.
     */
    fun purchase(productId: String, chronoCoins: Long, itemTitle: String, itemDescription: String, serverId: String) {
        // Read once and captured: the same token goes to the order request and, after the page
        // redirects, to checkOrder, even if the account's token changes in between.
        val accessToken = authorizeManager?.accessTokenValue
        // Reported at once, on the caller's thread, and no request is made, so the listener can
        // get ERROR before purchase returns.
        if (apiManager == null || accessToken == null) {
            onResult(InternalOrderStatus.ERROR, "Robokassa purchase needs an ApiManager and a signed-in account")
            return
        }
        apiManager.getInternalOrderTokenForPurchase(
            productId, chronoCoins, itemTitle, itemDescription, serverId, accessToken,
            context.packageName, SOURCE, emptyMap()
        ) { order, error ->
            if (order == null) {
                // error may be null as well, in which case the message ends in "failed: null".
                onResult(InternalOrderStatus.ERROR, "Robokassa internal order failed: ${error?.message}")
            } else {
                // The URL is read from the config for each purchase, so a changed remote value
                // applies to the next order.
                openPayment(billingUtils.billingConfig.getRobokassaPaymentUrl() + order.payment_token) {
                    // Runs only when the view model calls checkInternalOrder, which happens after
                    // the redirect; closing the page earlier checks nothing.
                    checkOrder(accessToken, order.id)
                }
            }
        }
    }

    /**
     * Shows the payment fragment over the activity and hands its view model the page and what to
     * do with the result. The transaction runs at once, so the view model is set before the
     * fragment's web view is composed.
     */
    internal fun openPayment(url: String, checkInternalOrder: () -> Unit) {
        Log.d(LOG_TAG, "Robokassa payment url:$url")
        val fragment = RobokassaBillingFragment()
        val fragmentManager = billingUtils.activity.supportFragmentManager
        fragment.show(fragmentManager, FRAGMENT_TAG)
        fragmentManager.executePendingTransactions()
        // Scoped to the new fragment, so every purchase gets a fresh view model and nothing from
        // an earlier payment carries over.
        ViewModelProvider(fragment)[RobokassaBillingViewModel::class.java].also {
            it.url = url
            it.utilsManager = utilsManager
            // Errors from the page go through the same onResult as the order check, so the
            // listener sees one path for every outcome.
            it.handleInternalOrderResult = ::onResult
            it.checkInternalOrder = checkInternalOrder
        }
    }

    private fun checkOrder(accessToken: String, orderId: Long) {
        // apiManager is a val already found non-null in purchase, the only caller, so this ?.
        // never skips the call. The backend's status text doubles as the message, and a missing
        // status becomes ERROR.
        apiManager?.checkInternalOrderPurchase(accessToken, orderId) { status, error ->
            onResult(InternalOrderStatus.of(status?.status), status?.status ?: "Robokassa order check failed: ${error?.message}")
        }
    }

    /**
     * Every outcome is logged before it is forwarded, so it still shows in the log when
     * billingResultListener is null.
     */
    private fun onResult(status: InternalOrderStatus, message: String) {
        Log.d(LOG_TAG, "Robokassa order status:$status $message")
        billingResultListener?.onInternalOrderResult(status, message)
    }
}
