/*
 * Renders the localized collect-logs text upper-cased at size 10 in the primary color, for use
 * inside a Row.
 */
package com.fensavik.authorize.dialogs.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fensavik.authorize.R
import com.fensavik.base.nonScaledSp
import java.util.Locale

@Suppress("NOTHING_TO_INLINE")
@Composable
internal inline fun RowScope.ProfileCollectLogsLabel() {
    // Locale.ROOT makes the upper-casing ignore the device locale, so a Turkish locale cannot turn
    // i into a dotted capital I.
    Text(
        text = stringResource(R.string.collect_logs).uppercase(Locale.ROOT),
        fontSize = 10.nonScaledSp,
        lineHeight = 10.nonScaledSp,
        color = MaterialTheme.colors.primary
    )
}
