/*
 * Wraps an exception as a BaseErrorFunc whose code and type always come from ERROR_EXCEPTION.
 */
package com.fensavik.base.error

// Error struct for exceptions
class BaseErrorException(val exception: Exception) : BaseErrorFunc {

    override val errorCode: Int get() = BaseErrorType.ERROR_EXCEPTION.ordinal
    /**
     * Uses toString when the exception carries no message.
     */
    override val errorMessage: String get() = exception.message ?: exception.toString()
    override val errorType: BaseErrorType get() = BaseErrorType.ERROR_EXCEPTION
    override fun toString(): String = "Error exception message: " + exception.message
}
