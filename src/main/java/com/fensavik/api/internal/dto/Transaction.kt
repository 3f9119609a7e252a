/*
 * Pairs a non-null transaction id with a nullable status string.
 */
package com.fensavik.api.internal.dto

internal data class Transaction(val transaction_id: Int, val status: String?)
