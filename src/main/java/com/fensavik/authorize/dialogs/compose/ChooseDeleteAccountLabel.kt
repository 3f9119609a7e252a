/*
 * Renders the localized account-delete button text as a centered label in the onSurface color,
 * made to sit inside a Row.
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

/**
 * Silences the compiler's note that inlining a function without lambda parameters gains little.
 */
@Suppress("NOTHING_TO_INLINE")
@Composable
internal inline fun RowScope.ChooseDeleteAccountLabel() {
    // weight(1f) gives the text a share of the row's leftover width, so Center alignment centers
    // it within that share rather than within its own width.
    Text(
        text = stringResource(R.string.account_delete_button),
        modifier = Modifier.weight(1f),
        fontSize = 13.nonScaledSp,
        lineHeight = 13.nonScaledSp,
        textAlign = TextAlign.Center,
        color = MaterialTheme.colors.onSurface
    )
}
