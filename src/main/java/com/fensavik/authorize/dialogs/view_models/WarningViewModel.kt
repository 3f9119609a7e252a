/*
 * Plain holder for a warning dialog: its type, guest-authorise by default, and bind, exit, cancel
 * and dismiss callbacks that do nothing until set.
 */
package com.fensavik.authorize.dialogs.view_models

import androidx.lifecycle.ViewModel

import com.fensavik.authorize.dialogs.AuthorizeWarningType
import com.fensavik.authorize.dialogs.DialogsUtils

class WarningViewModel : ViewModel() {

    var dialogsUtils: DialogsUtils? = null
    var type = AuthorizeWarningType.GUEST_AUTHORISE_WARNING
    var bindAction: () -> Unit = {}
    var exitAction: () -> Unit = {}
    var cancelAction: () -> Unit = {}
    var dismissDialog: () -> Unit = {}
}
