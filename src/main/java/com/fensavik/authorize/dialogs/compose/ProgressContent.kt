/*
 * Builds the loading view: a bold localized loading title stacked above an indeterminate spinner,
 * both centered across the full available width. The column takes the whole width, and each child
 * is centered horizontally within it.
 */
package com.fensavik.authorize.dialogs.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fensavik.authorize.R
import com.fensavik.base.nonScaledSp

@Suppress("NOTHING_TO_INLINE")
@Composable
internal inline fun ProgressContent() {
    // Arrangement.Center only has an effect when the column is given more height than its two
    // children need; otherwise the children simply stack.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The 8 dp top and bottom padding separates the title from the surface above and from the
        // spinner below.
        Text(
            text = stringResource(R.string.loading),
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
            fontSize = 18.nonScaledSp,
            fontWeight = FontWeight.Bold,
            lineHeight = 18.nonScaledSp,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colors.onSurface
        )

        // No progress value is passed, so the indicator spins indefinitely. At 64 dp it is drawn
        // in the secondary color, unlike the onSurface title.
        CircularProgressIndicator(
            modifier = Modifier.size(64.dp),
            color = MaterialTheme.colors.secondary
        )
    }
}
