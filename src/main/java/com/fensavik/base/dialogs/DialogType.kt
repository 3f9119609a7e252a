package com.fensavik.base.dialogs

/**
 * The base dialogs; the ordinal is the dialog's slot in DialogsUtils.
 */
enum class DialogType {
    /**
     * Inserting or reordering entries moves every later dialog to another slot.
     */
    DIALOG_EULA,
    DIALOG_LOGS,
    DIALOG_SEND_LOGS,
    DIALOG_WARNING
}
