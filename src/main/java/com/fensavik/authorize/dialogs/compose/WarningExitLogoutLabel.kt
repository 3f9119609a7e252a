/*
 * Shows the localized exit-logout text in the primary color, pushed to the trailing edge of a
 * weighted Row slot.
 */
package com.fensavik.authorize.dialogs.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import com.fensavik.authorize.R
import com.fensavik.base.nonScaledSp

@Suppress("NOTHING_TO_INLINE")
@Composable
internal inline fun RowScope.WarningExitLogoutLabel() {
    // TextAlign.End aligns against the width that weight(1f) provides, so the text sits on the
    // right in left-to-right layouts and on the left in right-to-left layouts.
    Text(
        text = stringResource(R.string.exit_logout),
        modifier = Modifier.weight(1f),
        fontSize = 13.nonScaledSp,
        lineHeight = 13.nonScaledSp,
        color = MaterialTheme.colors.primary,
        textAlign = TextAlign.End
    )
}
