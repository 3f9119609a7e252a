package com.fensavik.base.error

/**
 * The ordinal is the error code.
 */
enum class BaseErrorType {
    /**
     * Add new types at the end only; reordering changes the error codes already in use.
     */
    ERROR_API,
    ERROR_EXCEPTION,
    ERROR_CONNECTION,
    ERROR_CANCELED,
    ERROR_NOT_INITIALIZED,
    ERROR_OPERATION_IN_PROGRESS,
    ERROR_NOT_AUTHORIZED
}
