package com.fensavik.billing.internal

/**
 * The state of an internal order: the backend's statuses, and ERROR when the payment or the check
 * failed.
 */
enum class InternalOrderStatus(val status: String) {
    /**
     * of compares these strings exactly and case-sensitively, so a backend status "Success"
     * becomes ERROR.
     */
    SUCCESS("success"),
    PENDING("pending"),
    ERROR("error");

    companion object {
        /**
         * The status the backend reported; one it doesn't name (or none) is an ERROR.
         */
        fun of(status: String?) = values().firstOrNull { it.status == status } ?: ERROR
    }
}
