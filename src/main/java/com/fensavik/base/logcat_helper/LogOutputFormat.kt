package com.fensavik.base.logcat_helper

/**
 * Formats of logcat's -v option.
 */
enum class LogOutputFormat(val outputFormat: String) {
    /**
     * Passed to logcat's -v as written.
     */
    THREADTIME("threadtime")
}
