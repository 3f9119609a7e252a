/*
 * Opens the entitlements and consumable helpers of AmazonSQLiteHelper on the Robolectric
 * application and checks that each table exists with its columns in order.
 */
package com.fensavik.billing

import com.fensavik.billing.internal.amazon.AmazonSQLiteHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AmazonSQLiteHelperTest {

    @Test
    fun bothHelpersCreateTheirTablesOnFirstOpen() {
        val helper = AmazonSQLiteHelper(RuntimeEnvironment.getApplication())
        fun columns(open: android.database.sqlite.SQLiteOpenHelper, table: String) =
            open.readableDatabase.rawQuery("pragma table_info($table)", null).use { c ->
                generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndexOrThrow("name")) else null }.toList()
            }
        assertEquals(listOf("receipt_id", "user_id", "purchase_date", "cancel_date", "sku"),
            columns(helper.helperSQLiteOpenEntitlements, AmazonSQLiteHelper.TABLE_ENTITLEMENTS))
        assertEquals(listOf("receipt_id", "user_id", "status"),
            columns(helper.helperSQLiteOpenConsumable, AmazonSQLiteHelper.TABLE_CONSUMABLE))
    }
}
