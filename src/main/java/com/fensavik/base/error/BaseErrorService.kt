/*
 * Exposes its crash report manager statically; the most recently constructed service becomes the
 * instance FensaVikError uses.
 */
package com.fensavik.base.error

import com.fensavik.base.report.CrashReportManager

class BaseErrorService(var crashReportManager: CrashReportManager)  {

    companion object {
        var instance: BaseErrorService? = null
    }

    init {
        instance = this
    }
}
