/*
 * Holds the logs dialog's accept, cancel and dismiss callbacks and its utilities; the callbacks do
 * nothing until assigned.
 */
package com.fensavik.base.dialogs.view_models

import androidx.lifecycle.ViewModel

import com.fensavik.base.dialogs.DialogsUtils

internal class LogsViewModel : ViewModel() {

    var acceptAction: () -> Unit = {}
    var cancelAction: () -> Unit = {}
    var dismiss: () -> Unit = {}
    var dialogsUtils: DialogsUtils? = null
}
