/*
 * Smaller form of the another-account prompt. It fills its weighted slot in a Row and can wrap
 * over several lines.
 */
package com.fensavik.authorize.dialogs.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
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
internal inline fun RowScope.ProfileAnotherAccountLabelSmall() {
    // weight(1f) sets the width, and fillMaxSize then also takes the full height offered. A line
    // height of 10 on font size 8 adds 2 units of spacing between wrapped lines.
    Text(
        text = stringResource(R.string.enter_to_another_account),
        modifier = Modifier.weight(1f).fillMaxSize(),
        fontSize = 8.nonScaledSp,
        lineHeight = 10.nonScaledSp,
        color = MaterialTheme.colors.onSurface,
        textAlign = TextAlign.Center
    )
}
