/*
 * Shows a "continue as guest" label with an info icon beside it, drawn as one weighted slot inside
 * a parent row. Nothing is drawn unless isVisibleGuest is true. Tapping the icon writes true into
 * the view model's showGuestDescription state. This composable only ever sets that flag and never
 * clears it.
 */
package com.fensavik.authorize.dialogs.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fensavik.authorize.R
import com.fensavik.authorize.dialogs.view_models.AuthorizeViewModel
import com.fensavik.base.nonScaledSp

/**
 * The RowScope receiver is required because Modifier.weight exists only inside a Row. With weight
 * 1f, this slot shares the parent row's free width with any other weighted siblings.
 */
@Composable
internal fun RowScope.AuthorizeComposeGuestButton(
    isVisibleGuest: Boolean,
    viewModel: AuthorizeViewModel
) {
    // When false, nothing is emitted, so the weighted slot is gone and the siblings take its
    // width.
    if (isVisibleGuest) {
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.padding(end = 4.dp),
                text = stringResource(id = R.string.continue_as_guest),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 12.nonScaledSp,
                lineHeight = 12.nonScaledSp,
                textAlign = TextAlign.Center
            )
            // The icon variant follows the system dark-mode setting, not the MaterialTheme
            // colours. It is chosen again on recomposition.
            val icon = if (isSystemInDarkTheme()) {
                painterResource(id = R.drawable.icon_info_dark)
            } else {
                painterResource(id = R.drawable.icon_info_light)
            }
            // Only the icon responds to taps; the label beside it does not.
            Image(
                painter = icon,
                contentDescription = "icon",
                modifier = Modifier.clickable(enabled = true) { viewModel.showGuestDescription.value = true }
            )
        }
    }
}
