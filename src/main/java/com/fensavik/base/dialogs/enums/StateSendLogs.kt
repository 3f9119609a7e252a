package com.fensavik.base.dialogs.enums

/**
 * Where the upload of the send-logs dialog stands.
 */
enum class StateSendLogs {
    INIT,
    START,
    SUCCESS,
    FAILURE
}
