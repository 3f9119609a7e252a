package com.fensavik.base.logcat_helper

import android.content.Context
import com.fensavik.base.dialogs.DialogsManager

/**
 * Asks the player whether to collect the logs; on yes the logcat output and the app info are
 * zipped into the cache folder.
 */
class LogSender internal constructor(private val context: Context, private val dialogsManager: DialogsManager) {

    fun showLogs(cancelAction: () -> Unit) {
        // Logs are collected only on yes; no runs the caller's cancelAction.
        dialogsManager.showLogsFragment({ collectLogs() }, cancelAction)
    }

    private fun collectLogs() {
        LogcatHelperFile(context, object : LogcatHelperResult {
            override fun onComplete(filePath: String) {
                val helper = AppFilesHelper(context)
                helper.collectFiles(helper.constructAppInfoFile(), AppFilesHelper.APP_INFO_FILE_NAME, ZIP_FILE_NAME)
            }
        }).start(context.packageName)
    }

    companion object {
        const val ZIP_FILE_NAME = "logs.zip"
    }
}
