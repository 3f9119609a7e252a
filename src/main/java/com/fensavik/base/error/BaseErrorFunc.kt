/*
 * Describes an error by its numeric code, its message and its BaseErrorType.
 */
package com.fensavik.base.error

interface BaseErrorFunc {
    val errorCode: Int
    val errorMessage: String
    val errorType: BaseErrorType
}
