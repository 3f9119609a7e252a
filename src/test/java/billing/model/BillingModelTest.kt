/*
 * Parses billing JSON into PurchaseInfo and SubscriptionDetails and reads their private fields by
 * reflection, checking parsed values, the defaults for missing keys and what malformed input
 * leaves behind.
 */
package billing.model

import d9.Subscription.PriceChangeMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class BillingModelTest {

    /** The models keep what they parse in private fields, as the copies have no getters. */
    private fun Any.read(vararg names: String) = names.map { javaClass.getDeclaredField(it).apply { isAccessible = true }.get(this) }

    @Test
    fun purchaseInfoReadsItsKeysAndDefaultsMissingOnes() {
        // JSON keys carry an "m" prefix that the field names drop, as mPurchaseId fills
        // purchaseId.
        val purchase = PurchaseInfo("""{"mPurchaseId":"p1","mStatusString":"paid","mStatusCode":7}""")
        assertEquals(listOf("p1", "paid", 7), purchase.read("purchaseId", "statusString", "statusCode"))
        assertEquals(listOf("", "", 0), PurchaseInfo("{}").read("purchaseId", "statusString", "statusCode"))
        // Text that is not JSON leaves purchaseId null, while "{}" gives "", so the string
        // defaults are set only after a successful parse.
        assertEquals(listOf(null, 0), PurchaseInfo("not json").read("purchaseId", "statusCode"))
    }

    @Test
    fun subscriptionDetailsReadConsentAndPriceChange() {
        // Consent and mode arrive as strings: "Y" means consented while the lowercase "y" below
        // does not, and "2" maps to PRICE_INCREASE.
        val details = SubscriptionDetails("""{"itemName":"gold","isConsented":"Y","priceChangeMode":"2","newLocalPrice":1.5}""")
        assertEquals(listOf("gold", true, PriceChangeMode.PRICE_INCREASE, 1.5),
            details.read("itemName", "consented", "priceChangeMode", "newLocalPrice"))
        // Missing keys: empty strings, NaN prices, no consent, mode 0.
        assertEquals(listOf("", false, PriceChangeMode.NONE, Double.NaN),
            SubscriptionDetails("""{"isConsented":"y"}""").read("appName", "consented", "priceChangeMode", "originalLocalPrice"))
        // Malformed JSON does not throw from the constructor; single() asserts exactly one log
        // line under tag "g".
        SubscriptionDetails("[")
        assertTrue(ShadowLog.getLogsForTag("g").single().msg.startsWith("JSONException"))
    }
}
