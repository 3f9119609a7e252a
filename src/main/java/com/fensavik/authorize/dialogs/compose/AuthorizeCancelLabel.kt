/*
 * Draws the localized cancel string as a label in the theme's primary color that takes a weighted
 * share of the enclosing Row.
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
 * The inline warning is suppressed because there is no lambda parameter; the body is copied into
 * each call site.
 */
@Suppress("NOTHING_TO_INLINE")
@Composable
internal inline fun RowScope.AuthorizeCancelLabel() {
    // Justify only stretches wrapped lines, so a one-line label stays start-aligned within the
    // width weight(1f) gives it.
    Text(
        text = stringResource(R.string.cancel),
        modifier = Modifier.weight(1f),
        fontSize = 12.nonScaledSp,
        lineHeight = 12.nonScaledSp,
        color = MaterialTheme.colors.primary,
        textAlign = TextAlign.Justify
    )
}
