/*
 * Fixed dp widths and margins shared by the authorize dialogs' layouts.
 */
package com.fensavik.authorize.dialogs

import androidx.compose.ui.unit.dp

internal object Dimens {
    val authorize_dialog_fixed_width = 320.dp
    val p101xp_eula_dialog_min_width = 300.dp
    val p101xp_eula_licence_margin = 8.dp
    val activity_horizontal_margin = 16.dp
}
