package com.fensavik.authorize.dialogs.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fensavik.authorize.R
import com.fensavik.base.getNonScaledSp

/**
 * Shows the translated cancel label at fixed size 15.
 */
@Suppress("NOTHING_TO_INLINE")
@Composable
internal inline fun RowScope.WarningCancelLabel() {
    Text(
        text = stringResource(R.string.cancel),
        fontSize = getNonScaledSp(15),
        lineHeight = getNonScaledSp(15)
    )
}
