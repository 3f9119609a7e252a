/*
 * Defines two separate SQLite databases, one for entitlements and one for consumables, each
 * holding a single table built from the companion's column constants. Both SQLiteOpenHelper
 * objects are created when the class is constructed, but neither opens a file until a caller asks
 * it for a database. On the first open of a file that does not exist yet, Android calls onCreate,
 * which runs the matching create statement. The column names are public constants so query code
 * can use the same names the tables were built with. Both tables have receipt and user columns.
 */
package com.fensavik.billing.internal.amazon

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log

/**
 * Holds the SQLite open helpers for the local entitlements and consumables databases used with the Amazon SDK
 */
class AmazonSQLiteHelper(val context: Context) {

    companion object {
        const val TABLE_ENTITLEMENTS = "entitlements"
        const val COLUMN_RECEIPT_ID = "receipt_id"
        const val COLUMN_USER_ID = "user_id"
        const val COLUMN_PURCHASE_DATE = "purchase_date"
        const val COLUMN_CANCEL_DATE = "cancel_date"
        const val COLUMN_SKU = "sku"

        const val TABLE_CONSUMABLE = "consumable"
        const val COLUMN_STATUS = "status"
    }

    private val DATABASE_NAME_ENTITLEMENTS = "entitlements.db"
    private val DATABASE_NAME_CONSUMABLE = "consumable.db"
    /**
     * Both helpers share version 1. onUpgrade runs only when this number is raised above the
     * version stored in an existing database file.
     */
    private val DATABASE_VERSION = 1

    /**
     * receipt_id is the primary key, so a second row with the same receipt violates it. The two
     * date columns are the only ones that accept null.
     */
    private val DATABASE_CREATE_ENTITLEMENTS: String =
        "create table $TABLE_ENTITLEMENTS" +
                "(" +
                "$COLUMN_RECEIPT_ID text primary key not null, " +
                "$COLUMN_USER_ID text not null, " +
                "$COLUMN_PURCHASE_DATE integer, " +
                "$COLUMN_CANCEL_DATE integer, " +
                "$COLUMN_SKU text not null " +
                ");"

    private val DATABASE_CREATE_CONSUMABLE: String =
        "create table $TABLE_CONSUMABLE" +
                "(" +
                "$COLUMN_RECEIPT_ID text primary key not null, " +
                "$COLUMN_USER_ID text not null, " +
                "$COLUMN_STATUS text not null " +
                ");"

    val helperSQLiteOpenEntitlements: SQLiteOpenHelper =
        object : SQLiteOpenHelper(context, DATABASE_NAME_ENTITLEMENTS, null, DATABASE_VERSION) {
            override fun onCreate(database: SQLiteDatabase?) {
                database?.execSQL(DATABASE_CREATE_ENTITLEMENTS)
            }

            override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
                Log.w(this.javaClass.name, "Upgrading database from version $oldVersion to $newVersion")
            }
        }

    val helperSQLiteOpenConsumable: SQLiteOpenHelper =
        object : SQLiteOpenHelper(context, DATABASE_NAME_CONSUMABLE, null, DATABASE_VERSION) {
            override fun onCreate(database: SQLiteDatabase?) {
                database?.execSQL(DATABASE_CREATE_CONSUMABLE)
            }

            override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
                Log.w(this.javaClass.name, "Upgrading database from version $oldVersion to $newVersion")
            }
        }
}
