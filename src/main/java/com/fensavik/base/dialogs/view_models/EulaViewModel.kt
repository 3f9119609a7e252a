/*
 * Holds the callbacks and services for the license-agreement dialog, and the host assigns dismiss,
 * cancelAction and the nullable services before the dialog runs. Accepting first dismisses the
 * dialog. It then saves acceptance to storage, tracks an event and passes true to the authorize
 * listener, skipping any service left null.
 */
package com.fensavik.base.dialogs.view_models

import androidx.lifecycle.ViewModel

import com.fensavik.base.BaseConfig
import com.fensavik.base.Storage
import com.fensavik.base.analytics.AnalyticsManager
import com.fensavik.base.dialogs.DialogsUtils
import com.fensavik.utils.UtilsManager

class EulaViewModel : ViewModel() {

    var dismiss: () -> Unit = {}
    // Reading always wraps the stored action so the dialog is dismissed afterwards
    var cancelAction: () -> Unit = {}
        get() = {
            field()
            dismiss()
        }
    /**
     * The lambda is fixed at construction, but it reads dismiss, storage, analyticsManager and
     * authorizeListener each time it runs, so values assigned later still take effect.
     */
    val acceptAction = {
        dismiss()
        storage?.apply {
            saveBoolean(LICENSE_ACCEPTED_KEY, true)
        }
        analyticsManager?.track("sdk_eula_accepted", null)
        authorizeListener?.doAuthorizeAction(true)
    }
    internal var dialogsUtils: DialogsUtils? = null
    var utilsManager: UtilsManager? = null
    var analyticsManager: AnalyticsManager? = null
    var storage: Storage? = null
    var authorizeListener: AuthorizeListener? = null
    var baseConfig: BaseConfig? = null

    internal companion object {
        const val LICENSE_ACCEPTED_KEY = "com.fensavik.sdk.license_accepted_key"
        const val EULA_DIALOG_AUTHORIZE_ACTION = "eula_dialog_authorize_action_tag"
    }

    fun interface AuthorizeListener {
        fun doAuthorizeAction(isLicenseAccepted: Boolean)
    }
}
