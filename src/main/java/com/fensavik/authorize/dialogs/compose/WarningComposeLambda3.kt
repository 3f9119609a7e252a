package com.fensavik.authorize.dialogs.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fensavik.authorize.R as AppResources
import com.fensavik.base.getNonScaledSp

/**
 * Shows a literal, untranslated label at fixed size 15.
 */
@Suppress("NOTHING_TO_INLINE")
@Composable
internal inline fun RowScope.WarningComposeLambda3() {
    // The looked-up string is discarded; only the literal text below is displayed.
    stringResource(AppResources.string.cancel)
    Text(
        text = "OK",
        fontSize = getNonScaledSp(15),
        lineHeight = getNonScaledSp(15)
    )
}
