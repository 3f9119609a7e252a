/*
 * Compact bind label: the same string in white at size 10, filling a weighted Row slot and free to
 * wrap.
 */
package com.fensavik.authorize.dialogs.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import com.fensavik.authorize.R
import com.fensavik.base.nonScaledSp

@Suppress("NOTHING_TO_INLINE")
@Composable
internal inline fun RowScope.ProfileBindLabelSmall() {
    // Unlike ProfileBindLabel there is no maxLines limit, so long translations wrap within the
    // width that weight(1f) assigns and are centered across it.
    Text(
        text = stringResource(R.string.bind_sn),
        modifier = Modifier.weight(1f).fillMaxSize(),
        fontSize = 10.nonScaledSp,
        lineHeight = 10.nonScaledSp,
        color = Color.White,
        textAlign = TextAlign.Center
    )
}
