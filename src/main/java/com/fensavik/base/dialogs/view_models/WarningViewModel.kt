/*
 * Holds a warning dialog's title, message and dismiss callback; the text starts empty and dismiss
 * does nothing by default.
 */
package com.fensavik.base.dialogs.view_models

import androidx.lifecycle.ViewModel

import com.fensavik.base.dialogs.DialogsUtils

internal class WarningViewModel : ViewModel() {

    var title: String = ""
    var message: String = ""
    var dismiss: () -> Unit = {}
    var dialogsUtils: DialogsUtils? = null
}
