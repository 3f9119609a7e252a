package com.fensavik.base.report

import android.content.Context
import android.util.Log
import com.fensavik.base.BaseManager
import com.fensavik.utils.UtilsManager
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.protocol.User

/**
 * Crash reports and logs, written to the device log and to Sentry while crash reporting is on in
 * the config.
 */
class CrashReportManager(
    private val context: Context,
    private val reportConfig: ReportConfig,
    private val utilsManager: UtilsManager
) {

    /**
     * Read on every call, so a config change turns reporting on or off without rebuilding.
     */
    private val isEnabled: Boolean
        get() = reportConfig.getCrashlyticsEnabled()

    /**
     * Ties later reports to this device.
     */
    fun setUserIdentity() {
        if (!isEnabled) return
        Sentry.setUser(User().apply { id = utilsManager.getDeviceId() })
    }

    fun sendExceptionReport(exception: Throwable) {
        // While reporting is off, nothing reaches the device log either.
        if (!isEnabled) return
        Log.e(BaseManager.LOG_TAG, "Exception report from ${context.packageName}", exception)
        Sentry.captureException(exception)
    }

    fun sendLog(tag: String, message: String?) {
        if (!isEnabled) return
        Log.i(tag, message ?: "")
        // A breadcrumb is attached to later Sentry events, not sent alone; a null message becomes
        // empty text.
        Sentry.addBreadcrumb(Breadcrumb(message ?: "").apply { category = tag })
    }
}
