package com.fensavik.authorize.dialogs

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.fragment.app.DialogFragment

class DialogsUtils(
    /**
     * Returns the shared array itself, so changes made by DialogsManager are visible here.
     */
    val dialogsFragment: Array<DialogFragment?>
) {
    companion object {
        /**
         * Converted once to an ARGB int for use outside Compose.
         */
        val navigationBarDividerColor = Color(0xFFEAEEF5).toArgb()
    }
}
