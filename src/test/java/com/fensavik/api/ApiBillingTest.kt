package com.fensavik.api

import com.fensavik.api.internal.dto.InternalOrder
import com.fensavik.api.internal.dto.InternalOrderPurchaseStatus
import com.fensavik.api.internal.dto.Items
import com.fensavik.api.internal.dto.StatusPurchase
import com.fensavik.api.internal.dto.Token
import com.fensavik.api.internal.dto.Transaction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ApiBillingTest : ApiTestBase() {

    private fun submit() = await<Pair<Transaction?, Exception?>> { done ->
        api.submitPurchase("google", "gems", "com.game", "store-token", "inapp", mapOf("order" to "7")) { t, e -> done(t to e) }
    }

    private fun check() = await<StatusPurchase?> { done -> api.checkPurchase("store-token") { s, _ -> done(s) } }

    private fun order(token: Token, paymentToken: String? = null) = await<Pair<InternalOrder?, Exception?>> { done ->
        if (paymentToken == null) {
            api.getInternalOrderTokenForPurchase("gems", 50, "Gems", "50 gems", "s1", token.access_token, "com.game", "shop",
                mapOf("order" to "7")) { o, e -> done(o to e) }
        } else {
            api.sendTokenForInternalOrderPurchase("gems", 50, "Gems", "50 gems", "s1", token.access_token, "com.game", "shop",
                paymentToken, mapOf("order" to "7")) { o, e -> done(o to e) }
        }
    }

    @Test
    fun storeItemsAreTheOnesOfThePackage() {
        backend.addItem("com.game", "gems", 99, "USD")
        backend.addItem("com.other", "coins", 5, "EUR")
        val items = await<Items?> { done -> api.getStoreItems("com.game") { i, _ -> done(i) } }
        assertEquals(listOf(Items.Product("gems", 99, "USD")), items!!.productList)
    }

    @Test
    fun submittedPurchaseIsRecordedUnpaid() {
        val (transaction, error) = submit()
        assertNull(error)
        val purchase = backend.purchases.single()
        assertEquals(Transaction(purchase.id.toInt(), "pending"), transaction)
        assertEquals(listOf("google", "gems", "store-token", "inapp", "0", "7"),
            listOf("provider", "productId", "token", "itemType", "is_test", "order").map { purchase.fields[it] })
    }

    @Test
    fun checkPurchaseReportsSuccessOnceMarkedPaid() {
        submit()
        assertEquals("pending", check()!!.status)
        backend.purchases.single().paid = true
        assertEquals(StatusPurchase("success", backend.purchases.single().id.toInt(), "store-token"), check())
    }

    @Test
    fun internalOrderTokenIsTheRecordedOrder() {
        val token = guest()
        val (order, error) = order(token)
        assertNull(error)
        val recorded = backend.internalOrders.single()
        assertEquals(InternalOrder(recorded.paymentToken, recorded.id), order)
        assertEquals(backend.accountOf(token.access_token)!!.id, recorded.accountId)
        assertEquals(listOf("gems", "50", "Gems", "50 gems", "s1", "com.game", "shop", "7"),
            listOf("productId", "gameId", "itemTitle", "ItemDescription", "serverId", "packageName", "source", "order")
                .map { recorded.fields[it] })
    }

    @Test
    fun sentPaymentTokenIsRecordedWithTheOrder() {
        val (order, error) = order(guest(), "sdk-payment-token")
        assertNull(error)
        assertEquals("sdk-payment-token", backend.internalOrders.single { it.id == order!!.id }.fields["sdkPaymentToken"])
    }

    @Test
    fun internalOrderCheckReportsSuccessOnceMarkedPaid() {
        val token = guest()
        val id = order(token).first!!.id
        val status = { await<InternalOrderPurchaseStatus?> { done -> api.checkInternalOrderPurchase(token.access_token, id) { s, _ -> done(s) } } }
        assertEquals(InternalOrderPurchaseStatus("pending"), status())
        backend.internalOrders.single().paid = true
        assertEquals(InternalOrderPurchaseStatus("success"), status())
    }

    @Test
    fun mobilePurchaseCheckFindsTheUsersOrderOfTheItem() {
        val token = guest()
        val order = order(token).first!!
        val userGameId = backend.accountOf(token.access_token)!!.userGameId.toString()
        val (status, error) = await<Pair<StatusPurchase?, Exception?>> { done ->
            api.checkMobilePurchase("gems", "game", userGameId, token.access_token) { s, e -> done(s to e) }
        }
        assertNull(error)
        assertEquals(StatusPurchase("pending", order.id.toInt(), order.payment_token), status)
    }
}
