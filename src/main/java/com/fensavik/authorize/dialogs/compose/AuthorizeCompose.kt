/*
 * Builds the sign-in dialog as a Compose function that reads all of its state from an
 * AuthorizeViewModel and reports user choices through the view model's listeners. The view model's
 * flags pick the texts: a guest session gets the save-progress wording, and a signed-in regular
 * account gets no guest option. Which social buttons appear depends on socialEnabledMap,
 * checkEnabledSN() and storeType. Every action that leaves the dialog calls dismissDialog(); most
 * also call a listener method, either before or after the dismiss. A set of previews fills in the
 * view model's fields in different ways before composing the dialog, so that each layout branch
 * can be rendered.
 */
package com.fensavik.authorize.dialogs.compose

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import com.fensavik.authorize.R
import com.fensavik.authorize.dialogs.Dimens
import com.fensavik.authorize.dialogs.SdkTheme
import com.fensavik.authorize.dialogs.view_models.AuthorizeViewModel
import com.fensavik.authorize.social_networks.utils.Platform101XPSNType
import com.fensavik.base.internal.StoreType
import com.fensavik.base.nonScaledSp

/**
 * Composes the whole dialog from viewModel's current values. It keeps no state of its own beyond
 * scroll position, so changing a flag on the view model only shows up after the next
 * recomposition. The overlay toggle showGuestDescription is the one value here that is read
 * through .value.
 */
@Composable
fun AuthorizeCompose(
    viewModel: AuthorizeViewModel,
) {
    // True only when tokenManager exists and reports a login, and accountManager is null or does
    // not report a guest. For example, a logged-in regular account gives true, a logged-in guest
    // gives false, and a null tokenManager gives false. When this is true, the guest button is
    // inert and the right-hand button plainly cancels.
    val isGuestHide =
        viewModel.tokenManager?.isLoggedIn() == true && viewModel.accountManager?.isGuest() != true

    // The back key goes through onDismissRequest, which reports a cancel and then closes. Taps
    // outside the dialog are ignored, so the user can only leave through one of the buttons or the
    // back key.
    Dialog(
        onDismissRequest = {
            viewModel.authorizeActionsListener?.onCancelClick()
            viewModel.dismissDialog()
        },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false
        )
    ) {
        // The vertical scroll lets the content scroll when the screen is shorter than the dialog.
        // The guest description overlay further down is a later child of this Box, so it is drawn
        // on top of the main column rather than below it.
        Box(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .wrapContentHeight(Alignment.CenterVertically)
                .widthIn(min = Dimens.authorize_dialog_fixed_width)
                .padding(0.dp)
                .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(6.dp)),
        ) {
            Column(
                modifier = Modifier.wrapContentSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // All three strings are resolved on every composition. A guest session replaces
                // all three together, so the title, the body text and the main button label always
                // come from the same set.
                var title = stringResource(R.string.login)
                var text = stringResource(R.string.login_text)
                var buttonText = stringResource(R.string.sign_in_101xp)
                if (viewModel.isLoggedAsGuest) {
                    title = stringResource(R.string.save_game_progress)
                    text = stringResource(R.string.guest_session_auth_save_text)
                    buttonText = stringResource(R.string.bind_101xp)
                }

                // The title carries weight 1f, so it takes whatever width the small left label and
                // the invisible right image leave over, and it is centred within that slot.
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 12.dp)
                ) {
                    // This is a fixed literal label, not a string resource, so it is not
                    // localised.
                    Text(
                        text = "SDK: 3.3.2",
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .align(Alignment.CenterVertically),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        lineHeight = 10.nonScaledSp,
                        fontSize = 10.nonScaledSp,
                        textAlign = TextAlign.Left
                    )

                    Text(
                        text = title,
                        modifier = Modifier
                            .weight(1f)
                            .align(Alignment.CenterVertically),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 15.nonScaledSp,
                        fontSize = 15.nonScaledSp,
                        textAlign = TextAlign.Center
                    )

                    // Fully transparent and not clickable: it only takes up space in the header row.
                    Image(
                        painter = painterResource(id = R.mipmap.icon_close),
                        contentDescription = "Close button",
                        modifier = Modifier
                            .clickable(enabled = false) {
                                viewModel.authorizeActionsListener?.onCancelClick()
                                viewModel.dismissDialog()
                            }
                            .padding(start = 40.dp, end = 8.dp)
                            .align(Alignment.CenterVertically),
                        alpha = 0f
                    )
                }

                // This divider and the one after the body text use the same colour and thickness.
                // This one also has bottom padding, so the body text is spaced evenly above and
                // below.
                HorizontalDivider(
                    modifier = Modifier.padding(start = 15.dp, top = 6.dp, end = 15.dp, bottom = 6.dp),
                    thickness = 1.dp,
                    color = MaterialTheme.colorScheme.outline
                )

                Text(
                    text = text,
                    modifier = Modifier.padding(start = 10.dp, top = 2.dp, end = 10.dp, bottom = 2.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.nonScaledSp,
                    textAlign = TextAlign.Center,
                    lineHeight = 14.nonScaledSp
                )

                HorizontalDivider(
                    modifier = Modifier.padding(start = 15.dp, top = 6.dp, end = 15.dp),
                    thickness = 1.dp,
                    color = MaterialTheme.colorScheme.outline
                )

                // Both gradient stops use the same theme colour, so the fill is uniform. The
                // button's container is transparent, which leaves its look to the modifier that
                // getBigButtonModifier builds from this brush.
                val bigButtonBrush = Brush.horizontalGradient(
                    listOf(MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.primary)
                )
                // The main button dismisses the dialog first and then reports PORTAL. It reports
                // the same type in guest and regular mode; only its label differs.
                Button(
                    onClick = {
                        viewModel.dismissDialog()
                        viewModel.authorizeActionsListener?.onAuthorizeClick(Platform101XPSNType.PORTAL)
                    },
                    modifier = viewModel.getBigButtonModifier(bigButtonBrush),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent)
                ) {
                    Text(
                        text = buttonText
                    )
                }

                // The large Facebook button needs both the map entry and checkEnabledSN() to be
                // true. The icon row below needs checkEnabledSN() to be false, so Facebook appears
                // in only one of the two forms, as long as both checks return the same answer.
                if (viewModel.socialEnabledMap[Platform101XPSNType.FACEBOOK] == true && viewModel.checkEnabledSN()) {
                    val facebookBrush = Brush.horizontalGradient(listOf(Color(0xFF1877F2), Color(0xFF1877F2)))
                    // Unlike the main button, this one reports the click before it dismisses the
                    // dialog.
                    Button(
                        onClick = {
                            viewModel.authorizeActionsListener?.onAuthorizeClick(Platform101XPSNType.FACEBOOK)
                            viewModel.dismissDialog()
                        },
                        modifier = viewModel.getBigButtonModifier(facebookBrush),
                        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent)
                    )
                    {
                        ContinueWithFacebookLabel()
                    }
                }

                // When checkEnabledSN() is false, every enabled platform is shown as a small icon
                // in a single row that is at least 56dp tall.
                if (!viewModel.checkEnabledSN()) {
                    Row(
                        modifier = Modifier
                            .padding(start = 10.dp, top = 2.dp, end = 10.dp, bottom = 2.dp)
                            .fillMaxWidth()
                            .heightIn(min = 56.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Each icon has weight 1f, so all visible icons share the row equally.
                        // getSocialButtonModifier receives the platform type along with the
                        // colour. Icons whose map entry is missing or false are left out entirely,
                        // and so are not counted in the split.
                        if (viewModel.socialEnabledMap[Platform101XPSNType.FACEBOOK] == true) {
                            Image(
                                painter = painterResource(R.mipmap.logo_fb),
                                contentDescription = "facebook",
                                modifier = viewModel.getSocialButtonModifier(
                                    MaterialTheme.colorScheme.onSurface,
                                    Platform101XPSNType.FACEBOOK
                                ).weight(1f)
                            )
                        }
                        if (viewModel.socialEnabledMap[Platform101XPSNType.VK] == true) {
                            Image(
                                painter = painterResource(R.mipmap.logo_vk),
                                contentDescription = "vk",
                                modifier = viewModel.getSocialButtonModifier(
                                    MaterialTheme.colorScheme.onSurface,
                                    Platform101XPSNType.VK
                                ).weight(1f)
                            )
                        }
                        if (viewModel.socialEnabledMap[Platform101XPSNType.OK] == true) {
                            Image(
                                painter = painterResource(R.mipmap.logo_od),
                                contentDescription = "odnoklassniki",
                                modifier = viewModel.getSocialButtonModifier(
                                    MaterialTheme.colorScheme.onSurface,
                                    Platform101XPSNType.OK
                                ).weight(1f)
                            )
                        }
                        if (viewModel.socialEnabledMap[Platform101XPSNType.YANDEX] == true) {
                            Image(
                                painter = painterResource(R.mipmap.logo_yandex),
                                contentDescription = "yandex",
                                modifier = viewModel.getSocialButtonModifier(
                                    MaterialTheme.colorScheme.onSurface,
                                    Platform101XPSNType.YANDEX
                                ).weight(1f)
                            )
                        }
                        if (viewModel.socialEnabledMap[Platform101XPSNType.GOOGLE] == true) {
                            Image(
                                painter = painterResource(R.mipmap.logo_gp),
                                contentDescription = "google",
                                modifier = viewModel.getSocialButtonModifier(
                                    MaterialTheme.colorScheme.onSurface,
                                    Platform101XPSNType.GOOGLE
                                ).weight(1f)
                            )
                        }

                        // On any store other than GOOGLE_PLAY, this column takes one more equal
                        // slot, even if none of its images is shown. For example, with five
                        // platform icons and a HUAWEI store, each slot gets one sixth of the row.
                        if (viewModel.storeType != StoreType.GOOGLE_PLAY) {
                            Column(
                                modifier = Modifier
                                    .wrapContentSize()
                                    .weight(1f),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // Each of the three checks below needs a different storeType, so
                                // this column holds at most one image. That image still needs its
                                // own map entry to be true.
                                if (viewModel.storeType == StoreType.HUAWEI && viewModel.socialEnabledMap[Platform101XPSNType.HUAWEI] == true) {
                                    Image(
                                        painter = painterResource(R.mipmap.logo_huawei),
                                        contentDescription = "huawei",
                                        modifier = viewModel.getSocialButtonModifier(
                                            MaterialTheme.colorScheme.onSurface,
                                            Platform101XPSNType.HUAWEI
                                        )
                                    )
                                }

                                if (viewModel.storeType == StoreType.SAMSUNG && viewModel.socialEnabledMap[Platform101XPSNType.SAMSUNG] == true) {
                                    Image(
                                        painter = painterResource(R.mipmap.logo_samsung),
                                        contentDescription = "samsung",
                                        modifier = viewModel.getSocialButtonModifier(
                                            MaterialTheme.colorScheme.onSurface,
                                            Platform101XPSNType.SAMSUNG
                                        )
                                    )
                                }

                                if (viewModel.storeType == StoreType.AMAZON && viewModel.socialEnabledMap[Platform101XPSNType.AMAZON] == true) {
                                    Image(
                                        painter = painterResource(R.mipmap.logo_amazon),
                                        contentDescription = "amazon",
                                        modifier = viewModel.getSocialButtonModifier(
                                            MaterialTheme.colorScheme.onSurface,
                                            Platform101XPSNType.AMAZON
                                        )
                                    )
                                }
                            }
                        }
                    }
                }

                HorizontalDivider(
                    modifier = Modifier.padding(start = 15.dp, top = 6.dp, end = 15.dp),
                    thickness = 1.dp,
                    color = MaterialTheme.colorScheme.outline
                )

                // The two buttons split the row 1.25 to 0.75 and take width from their weights.
                Row(
                    modifier = Modifier.wrapContentSize(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The guest option is active only when the account is not a signed-in regular
                    // one, guest entry is enabled, and the session is not already a guest. For
                    // example, asGuestEnabled = true with isLoggedAsGuest = true gives false.
                    val checked = !isGuestHide
                            && viewModel.asGuestEnabled
                            && !viewModel.isLoggedAsGuest

                    // The button is always drawn, but a click does nothing unless checked is true.
                    // The same flag is passed to AuthorizeComposeGuestButton so that its content
                    // can reflect the state.
                    TextButton(
                        onClick = {
                            if (checked) {
                                viewModel.authorizeActionsListener?.onGuestClick()
                                viewModel.dismissDialog()
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1.25f)
                            .background(Color.Transparent)
                    ) {
                        AuthorizeComposeGuestButton(checked, viewModel)
                    }

                    // If the guest option is hidden (a signed-in regular account), this button
                    // reports a cancel and closes the dialog. Otherwise it closes the
                    // dialog and then picks a follow-up from the current session.
                    TextButton(
                        onClick = {
                            if (isGuestHide) {
                                viewModel.authorizeActionsListener?.onCancelClick()
                                viewModel.dismissDialog()
                            } else {
                                viewModel.dismissDialog()
                                // A logged-in guest is sent to the profile through
                                // authorizeListener, which is a different listener from the one
                                // used for cancel. Every other session reports a cancel.
                                if (viewModel.accountManager?.isGuest() == true
                                    && viewModel.tokenManager?.isLoggedIn() == true
                                ) {
                                    viewModel.authorizeListener?.onShowProfile()
                                } else {
                                    viewModel.authorizeActionsListener?.onCancelClick()
                                }
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(0.75f)
                            .background(Color.Transparent)
                    ) {
                        AuthorizeCancelLabel()
                    }
                }
            }

            // Drawn over the main content whenever the state holds true. Because this is a state
            // value, setting it to false below recomposes the Box without the overlay.
            if (viewModel.showGuestDescription.value) {
                Column(
                    modifier = Modifier
                        .wrapContentSize()
                        .background(MaterialTheme.colorScheme.secondaryContainer, RoundedCornerShape(6.dp))
                        .clickable(enabled = true) {
                            // A tap anywhere on the overlay, including its padding, hides it. The
                            // tap reports nothing to any listener.
                            viewModel.showGuestDescription.value = false
                        }
                        .padding(12.dp)
                ) {
                    // Each bullet row pairs a bold dot with one description string. The first two
                    // rows have a 12dp bottom gap; the last has 6dp, which sits on top of the
                    // column's own 12dp padding.
                    Row(
                        modifier = Modifier.padding(bottom = 12.dp)
                    ) {
                        Text(
                            text = "\u2022",
                            color = MaterialTheme.colorScheme.onSecondaryContainer,
                            lineHeight = 16.nonScaledSp,
                            fontSize = 16.nonScaledSp,
                            fontWeight = FontWeight.Bold
                        )

                        Text(
                            text = stringResource(R.string.guest_descrition_1),
                            modifier = Modifier.padding(start = 6.dp),
                            color = MaterialTheme.colorScheme.onSecondaryContainer,
                            fontSize = 12.nonScaledSp,
                            lineHeight = 16.nonScaledSp
                        )
                    }

                    Row(
                        modifier = Modifier.padding(bottom = 12.dp)
                    ) {
                        Text(
                            text = "\u2022",
                            color = MaterialTheme.colorScheme.onSecondaryContainer,
                            lineHeight = 16.nonScaledSp,
                            fontSize = 16.nonScaledSp,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            text = stringResource(R.string.guest_descrition_2),
                            modifier = Modifier.padding(start = 6.dp),
                            color = MaterialTheme.colorScheme.onSecondaryContainer,
                            fontSize = 12.nonScaledSp,
                            lineHeight = 16.nonScaledSp
                        )
                    }

                    Row(
                        modifier = Modifier.padding(bottom = 6.dp)
                    ) {
                        Text(
                            text = "\u2022",
                            color = MaterialTheme.colorScheme.onSecondaryContainer,
                            lineHeight = 16.nonScaledSp,
                            fontSize = 16.nonScaledSp,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            text = stringResource(R.string.guest_descrition_3),
                            modifier = Modifier.padding(start = 6.dp),
                            color = MaterialTheme.colorScheme.onSecondaryContainer,
                            fontSize = 12.nonScaledSp,
                            lineHeight = 16.nonScaledSp
                        )
                    }
                }
            }
        }
    }
}

/**
 * Each preview gets a view model, sets its flags and map entries directly, and then composes the
 * dialog inside SdkTheme. This one enables only Facebook, so it shows the large Facebook button
 * when checkEnabledSN() is true and a single icon otherwise.
 */
@Preview
@Composable
fun AuthorizeComposePreviewBigFacebook() {
    val viewModel = viewModel<AuthorizeViewModel>()

    viewModel.isLoggedAsGuest = false
    viewModel.asGuestEnabled = true
    viewModel.createEnableMap()
    viewModel.socialEnabledMap[Platform101XPSNType.FACEBOOK] = true

    SdkTheme { AuthorizeCompose(viewModel = viewModel) }
}

/**
 * Enables five platforms in regular mode, with guest entry allowed, to show either the full icon
 * row or the large Facebook button.
 */
@Preview
@Composable
fun AuthorizeComposePreviewFullButton() {
    val viewModel = viewModel<AuthorizeViewModel>()

    viewModel.isLoggedAsGuest = false
    viewModel.asGuestEnabled = true
    viewModel.createEnableMap()
    viewModel.socialEnabledMap[Platform101XPSNType.FACEBOOK] = true
    viewModel.socialEnabledMap[Platform101XPSNType.OK] = true
    viewModel.socialEnabledMap[Platform101XPSNType.VK] = true
    viewModel.socialEnabledMap[Platform101XPSNType.GOOGLE] = true
    viewModel.socialEnabledMap[Platform101XPSNType.YANDEX] = true

    SdkTheme { AuthorizeCompose(viewModel = viewModel) }
}

/**
 * isLoggedAsGuest = true switches the dialog to the save-progress texts and makes checked false,
 * so the guest button is inert here.
 */
@Preview
@Composable
fun AuthorizeComposePreviewFullButtonGuest() {
    val viewModel = viewModel<AuthorizeViewModel>()

    viewModel.isLoggedAsGuest = true
    viewModel.asGuestEnabled = false
    viewModel.createEnableMap()
    viewModel.socialEnabledMap[Platform101XPSNType.FACEBOOK] = true
    viewModel.socialEnabledMap[Platform101XPSNType.OK] = true
    viewModel.socialEnabledMap[Platform101XPSNType.VK] = true
    viewModel.socialEnabledMap[Platform101XPSNType.GOOGLE] = true

    SdkTheme { AuthorizeCompose(viewModel = viewModel) }
}

/**
 * Same setup as the guest preview above, rendered with the ru locale to check the translated
 * strings and their lengths.
 */
@Preview(locale = "ru")
@Composable
fun AuthorizeComposePreviewFullButtonGuestRu() {
    val viewModel = viewModel<AuthorizeViewModel>()

    viewModel.isLoggedAsGuest = true
    viewModel.asGuestEnabled = false
    viewModel.createEnableMap()
    viewModel.socialEnabledMap[Platform101XPSNType.FACEBOOK] = true
    viewModel.socialEnabledMap[Platform101XPSNType.OK] = true
    viewModel.socialEnabledMap[Platform101XPSNType.VK] = true
    viewModel.socialEnabledMap[Platform101XPSNType.GOOGLE] = true

    SdkTheme { AuthorizeCompose(viewModel = viewModel) }
}

/**
 * Sets storeType to HUAWEI and enables its map entry, so the store column shows the Huawei image
 * whenever the icon row is displayed.
 */
@Preview
@Composable
fun AuthorizeComposePreviewFullButtonHuawei() {
    val viewModel = viewModel<AuthorizeViewModel>()

    viewModel.isLoggedAsGuest = false
    viewModel.asGuestEnabled = true
    viewModel.storeType = StoreType.HUAWEI
    viewModel.createEnableMap()
    viewModel.socialEnabledMap[Platform101XPSNType.FACEBOOK] = true
    viewModel.socialEnabledMap[Platform101XPSNType.OK] = true
    viewModel.socialEnabledMap[Platform101XPSNType.VK] = true
    viewModel.socialEnabledMap[Platform101XPSNType.GOOGLE] = true
    viewModel.socialEnabledMap[Platform101XPSNType.HUAWEI] = true
    viewModel.socialEnabledMap[Platform101XPSNType.YANDEX] = true

    SdkTheme { AuthorizeCompose(viewModel = viewModel) }
}

/**
 * Sets showGuestDescription to true before composing, so the bullet overlay is drawn over the
 * dialog from the start.
 */
@Preview
@Composable
fun AuthorizeComposePreviewGuestDescription() {
    val viewModel = viewModel<AuthorizeViewModel>()

    viewModel.isLoggedAsGuest = false
    viewModel.asGuestEnabled = true
    viewModel.showGuestDescription.value = true
    viewModel.createEnableMap()

    SdkTheme { AuthorizeCompose(viewModel = viewModel) }
}

/**
 * The same overlay setup as the previous preview, pinned to the light night mode and drawn with a
 * background.
 */
@Preview(
    uiMode = Configuration.UI_MODE_NIGHT_NO or Configuration.UI_MODE_TYPE_NORMAL,
    showBackground = true
)
@Composable
fun AuthorizeComposePreviewGuestDescriptionLight() {
    val viewModel = viewModel<AuthorizeViewModel>()

    viewModel.isLoggedAsGuest = false
    viewModel.asGuestEnabled = true
    viewModel.showGuestDescription.value = true
    viewModel.createEnableMap()

    SdkTheme { AuthorizeCompose(viewModel = viewModel) }
}

/**
 * No map entries are set after createEnableMap(), so only the entries that call leaves behind
 * decide which social buttons appear.
 */
@Preview
@Composable
fun AuthorizeComposePreviewNoButton() {
    val viewModel = viewModel<AuthorizeViewModel>()

    viewModel.isLoggedAsGuest = false
    viewModel.asGuestEnabled = true
    viewModel.createEnableMap()

    SdkTheme { AuthorizeCompose(viewModel = viewModel) }
}
