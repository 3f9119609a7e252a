/*
 * Renders the localized EULA button text upper-cased at size 10 in the primary color, as a Row
 * label.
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
internal inline fun RowScope.ProfileEulaLabel() {
    // Upper-casing uses Locale.ROOT, so letters map the same way regardless of the device
    // language.
    Text(
        text = stringResource(R.string.eula_btn_text).uppercase(Locale.ROOT),
        fontSize = 10.nonScaledSp,
        lineHeight = 10.nonScaledSp,
        color = MaterialTheme.colors.primary
    )
}
