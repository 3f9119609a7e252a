package com.fensavik.base.logcat_helper

interface LogcatHelperResult {
    /**
     * The path of the file the log was written to.
     */
    fun onComplete(filePath: String)
}
