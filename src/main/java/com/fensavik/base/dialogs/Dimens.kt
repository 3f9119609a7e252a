package com.fensavik.base.dialogs

import androidx.compose.ui.unit.dp

/**
 * Sizes shared by the base dialogs.
 */
internal object Dimens {
    val eula_dialog_min_width = 300.dp
    val eula_licence_margin = 8.dp
    /**
     * Minimum widths only; the dialogs can grow wider with their content.
     */
    val log_dialog_min_width = 300.dp
    val min_width_warning = 280.dp
}
