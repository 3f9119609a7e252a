/*
 * Shows the localized bind text as one centered line in a fixed white color instead of a theme
 * color.
 */
package com.fensavik.authorize.dialogs.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import com.fensavik.authorize.R
import com.fensavik.base.nonScaledSp

@Suppress("NOTHING_TO_INLINE")
@Composable
internal inline fun RowScope.ProfileBindLabel() {
    // maxLines = 1 keeps the label on one line and clips the overflow. No weight is set, so its
    // width follows its content.
    Text(
        text = stringResource(R.string.bind_sn),
        fontSize = 12.nonScaledSp,
        lineHeight = 12.nonScaledSp,
        color = Color.White,
        textAlign = TextAlign.Center,
        maxLines = 1
    )
}
