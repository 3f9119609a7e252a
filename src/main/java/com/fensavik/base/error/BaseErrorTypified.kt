/*
 * Builds an error purely from a BaseErrorType: the code is the type's ordinal and the message is
 * fixed text per type.
 */
package com.fensavik.base.error

class BaseErrorTypified(var type: BaseErrorType) : BaseErrorFunc {

    override val errorCode: Int get() = type.ordinal

    override val errorMessage: String
        get() = when (type) {
            BaseErrorType.ERROR_CONNECTION -> "Network isn't available"
            BaseErrorType.ERROR_CANCELED -> "Cancel action!"
            BaseErrorType.ERROR_NOT_INITIALIZED -> "Not initialized!"
            BaseErrorType.ERROR_OPERATION_IN_PROGRESS -> "Operation in progress Error!"
            BaseErrorType.ERROR_NOT_AUTHORIZED -> "Detected authorize error, please try authorize again."
            else -> type.name
        }

    override val errorType: BaseErrorType get() = type
    override fun toString(): String = type.name
}
