/*
 * Shows the localized no-button text at 15 sp, which scales with the user's font setting and takes
 * the inherited content color.
 */
package com.fensavik.authorize.dialogs.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.fensavik.authorize.R

@Suppress("NOTHING_TO_INLINE")
@Composable
internal inline fun RowScope.ProfileNoLabel() {
    Text(
        text = stringResource(R.string.no_button),
        fontSize = 15.sp,
        lineHeight = 15.sp
    )
}
