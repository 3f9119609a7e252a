/*
 * Lays out a logo image and then the localized continue-with-Facebook text, both placed directly
 * in the caller's Row so they line up side by side.
 */
package com.fensavik.authorize.dialogs.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fensavik.authorize.R
import com.fensavik.base.nonScaledSp

@Suppress("NOTHING_TO_INLINE")
@Composable
internal inline fun RowScope.ContinueWithFacebookLabel() {
    // contentDescription gives screen readers a fixed English phrase for the logo.
    Image(painter = painterResource(R.mipmap.fb_logo), contentDescription = "facebook auth")

    // The 12 dp start padding keeps the text clear of the logo. The white color is fixed here and
    // is not taken from the theme.
    Text(
        text = stringResource(R.string.continue_with_fb),
        modifier = Modifier.padding(start = 12.dp),
        fontSize = 15.nonScaledSp,
        lineHeight = 15.nonScaledSp,
        color = Color.White
    )
}
