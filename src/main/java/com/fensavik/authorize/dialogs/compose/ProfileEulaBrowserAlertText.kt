/*
 * Draws the localized EULA browser alert as body text at 15 in onSurface. It is not a RowScope
 * extension, so any layout can host it.
 */
package com.fensavik.authorize.dialogs.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fensavik.authorize.R
import com.fensavik.base.nonScaledSp

@Suppress("NOTHING_TO_INLINE")
@Composable
internal inline fun ProfileEulaBrowserAlertText() {
    Text(
        text = stringResource(R.string.eula_browser_alert_text),
        fontSize = 15.nonScaledSp,
        lineHeight = 15.nonScaledSp,
        color = MaterialTheme.colors.onSurface
    )
}
