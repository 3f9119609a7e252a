/*
 * Draws the portal text in white, then a logo image tinted white. There is a 12dp gap after the
 * text. Both are emitted as bare siblings with no container of their own, so the caller's layout
 * decides whether they sit side by side or stacked.
 */
package com.fensavik.authorize.dialogs.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fensavik.authorize.R
import com.fensavik.base.nonScaledSp

@Composable
internal fun AuthorizeComposePortalLogo(portalText: String) {
    Text(
        modifier = Modifier.padding(end = 12.dp),
        text = portalText,
        color = Color.White,
        fontSize = 15.nonScaledSp,
        lineHeight = 15.nonScaledSp
    )
    // The white tint replaces the logo's own colours, so it matches the text whatever the theme.
    Image(
        painter = painterResource(id = R.mipmap.logo_101xp),
        contentDescription = "portal auth",
        colorFilter = ColorFilter.tint(Color.White)
    )
}
