/*
 * A white label inside a row that shows the bind_101xp string, with font size and line height both
 * 15 in nonScaledSp units; it is inline, with the inlining warning suppressed.
 */
package com.fensavik.authorize.dialogs.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.fensavik.authorize.R
import com.fensavik.base.nonScaledSp

@Suppress("NOTHING_TO_INLINE")
@Composable
internal inline fun RowScope.WarningBindLabel() {
    Text(
        text = stringResource(R.string.bind_101xp),
        fontSize = 15.nonScaledSp,
        lineHeight = 15.nonScaledSp,
        color = Color.White
    )
}
