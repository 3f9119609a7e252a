/*
 * Shows a fixed literal OK at 15 nonScaledSp. Because it does not come from string resources, it
 * reads the same in every language.
 */
package com.fensavik.authorize.dialogs.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.fensavik.base.nonScaledSp

@Suppress("NOTHING_TO_INLINE")
@Composable
internal inline fun RowScope.ProfileOkLabel() {
    Text(
        text = "OK",
        fontSize = 15.nonScaledSp,
        lineHeight = 15.nonScaledSp
    )
}
