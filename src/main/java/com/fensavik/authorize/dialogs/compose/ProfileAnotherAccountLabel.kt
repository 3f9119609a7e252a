/*
 * Shows the localized another-account prompt as a single centered line in the onSurface color.
 */
package com.fensavik.authorize.dialogs.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import com.fensavik.authorize.R
import com.fensavik.base.nonScaledSp

@Suppress("NOTHING_TO_INLINE")
@Composable
internal inline fun RowScope.ProfileAnotherAccountLabel() {
    // No modifier is passed, so the text is only as wide as its content and Center has little room
    // to act. maxLines = 1 cuts off text that does not fit on one line.
    Text(
        text = stringResource(R.string.enter_to_another_account),
        fontSize = 12.nonScaledSp,
        lineHeight = 12.nonScaledSp,
        color = MaterialTheme.colors.onSurface,
        textAlign = TextAlign.Center,
        maxLines = 1
    )
}
