package com.fensavik.authorize.dialogs.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fensavik.authorize.R
import com.fensavik.base.getNonScaledSp
import java.util.Locale

/**
 * Same uppercased primary-coloured style as the other profile action labels.
 */
@Suppress("NOTHING_TO_INLINE")
@Composable
internal inline fun RowScope.ProfileLogoutLabel() {
    // Uppercase with Locale.ROOT so the result does not change with the device language.
    Text(
        text = stringResource(R.string.logout).uppercase(Locale.ROOT),
        fontSize = getNonScaledSp(10),
        lineHeight = getNonScaledSp(10),
        color = MaterialTheme.colors.primary
    )
}
