/*
 * Renders the body of an account profile dialog and routes its button clicks to a view model, a
 * navigation controller and Android intents. The composable reads the account, the support object
 * and the orientation while composing, to choose which rows and buttons appear. Each click lambda
 * is remembered per instance and calls a private handler. These handlers notify
 * profileActionsListener, dismiss the dialog, track analytics, start an activity or navigate to
 * another dialog route. The handlers read nothing else from the class, so all the state they use
 * comes from the captured view model, context and nav controller.
 */
package com.fensavik.authorize.dialogs.compose

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.fensavik.authorize.R
import com.fensavik.authorize.dialogs.DeleteType
import com.fensavik.authorize.dialogs.view_models.ProfileViewModel
import com.fensavik.base.nonScaledSp

/**
 * This type renders the profile dialog body as a composable invoked in a ColumnScope. The
 * constructor values are captured once, and every click handler below reads them through
 * viewModel, context and navController.
 */
internal class ProfileComposeContent(
    private val viewModel: ProfileViewModel,
    private val configuration: Configuration,
    private val context: Context,
    private val navController: NavHostController
) {

    /**
     * Tells the listener about the close before dismissing, the same order logout uses; the
     * authorize handlers dismiss first and notify second.
     */
    private fun closeClick(model: ProfileViewModel) {
        model.profileActionsListener?.onCloseClick()
        model.dismissDialog()
    }

    /**
     * Handler for the first portrait button, whose label is ProfileBindLabel; passes true to
     * onAuthorizeClick after dismissing. If the listener is null the dialog still closes.
     */
    private fun authorizeTrueFromFirst(model: ProfileViewModel) {
        model.dismissDialog()
        model.profileActionsListener?.onAuthorizeClick(true)
    }

    /**
     * Handler for the second portrait button (ProfileAnotherAccountLabel); same as the true
     * variant except it passes false.
     */
    private fun authorizeFalseFromFirst(model: ProfileViewModel) {
        model.dismissDialog()
        model.profileActionsListener?.onAuthorizeClick(false)
    }

    /**
     * Landscape counterpart of authorizeTrueFromFirst with an identical body, wired to the
     * ProfileBindLabelSmall button.
     */
    private fun authorizeTrueFromSecond(model: ProfileViewModel) {
        model.dismissDialog()
        model.profileActionsListener?.onAuthorizeClick(true)
    }

    /**
     * Landscape counterpart of authorizeFalseFromFirst with an identical body, wired to the
     * ProfileAnotherAccountLabelSmall button.
     */
    private fun authorizeFalseFromSecond(model: ProfileViewModel) {
        model.dismissDialog()
        model.profileActionsListener?.onAuthorizeClick(false)
    }

    /**
     * Uses the configured EULA URL when baseManager, baseConfig and the key are all non-null, and
     * otherwise uses the hard-coded fallback. With no activity to handle the VIEW intent it
     * navigates to the eula warning route instead of throwing.
     */
    private fun openEula(model: ProfileViewModel, context: Context, navController: NavHostController) {
        val url = model.baseManager?.baseConfig?.getEulaUrlKey()
            ?: "https://mobile.portal.example/pages/privacy-policy-terms-of-service"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // NEW_TASK lets startActivity be called with a Context that is not an Activity, such as an
        // application context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        if (intent.resolveActivity(context.packageManager) != null) {
            // The read event is tracked only on the path that actually starts the viewer, and is
            // skipped when baseManager is null.
            model.baseManager?.analyticsTrack("sdk_eula_read", null)
            context.startActivity(intent)
        } else {
            navController.navigate("dialog_eula_warning")
        }
    }

    /**
     * Unlike close, authorize and logout, this leaves the dialog open.
     */
    private fun sendLogs(model: ProfileViewModel) {
        model.profileActionsListener?.onSendLogs()
    }

    /**
     * Runs three independent null-safe steps in order: analytics, listener, then the support form.
     * A null baseManager, listener or support skips only its own step.
     */
    private fun openSupport(model: ProfileViewModel) {
        model.baseManager?.analyticsTrack("sdk_support_open", null)
        model.profileActionsListener?.onShowSupportForm()
        model.support?.showSupportForm()
    }

    /**
     * A null account counts as non-guest because of the == true comparison, so it goes to the
     * choose_delete route.
     */
    private fun deleteAccount(model: ProfileViewModel, navController: NavHostController) {
        val isGuestAccount = model.account?.isGuest == true
        if (isGuestAccount) {
            // typeDeleted is set before navigating so the confirm destination can read it from the
            // same view model.
            model.typeDeleted = DeleteType.ACCOUNT
            navController.navigate("dialog_confirm_delete_account")
        } else {
            navController.navigate("choose_delete")
        }
    }

    /**
     * Notifies the listener and then dismisses; a null listener still dismisses the dialog.
     */
    private fun logout(model: ProfileViewModel) {
        model.profileActionsListener?.onLogoutClick()
        model.dismissDialog()
    }

    /**
     * Declared as an operator extension on ColumnScope, so it can only be invoked where both this
     * instance and a ColumnScope receiver are in scope. The caller's column hosts the inner
     * Column.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Header: SDK version, title and close button
            val spacing8 = 8f
            // Both spacings are Float values turned into Dp with .dp at each use.
            val spacing4 = 4f
            // The three header children overlap in one Box and are placed by align: version at
            // start, title at centre, close icon at end. The title is therefore centred on the
            // full width, not on the gap between the other two.
            Box(modifier = Modifier.fillMaxWidth()) {
                // The version text uses a size and line height of 10, smaller than the 12 used by the info
                // rows and the 15 used by the title.
                // The version label is a fixed literal and does not change with any account or config
                // state.
                Text(
                    text = "SDK: 3.3.2",
                    modifier = Modifier
                        .padding(start = spacing8.dp, top = spacing8.dp, bottom = spacing4.dp)
                        .align(Alignment.CenterStart),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 10.nonScaledSp,
                    textAlign = TextAlign.Start,
                    lineHeight = 10.nonScaledSp
                )
                // Only the version text has start padding; the title gets vertical padding alone,
                // so its centring is not shifted.
                Text(
                    text = stringResource(R.string.player_profile),
                    modifier = Modifier
                        .padding(top = spacing8.dp, bottom = spacing4.dp)
                        .align(Alignment.Center),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 15.nonScaledSp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 15.nonScaledSp
                )
                // The close icon uses clickable padding of 8 and is aligned within the header box.
                // The close lambda is remembered per viewModel, so the stored instance is reused across
                // recompositions.
                val onClose = remember(viewModel) { { closeClick(viewModel) } }
                // clickable comes before padding in the chain, so the 8-dp padding is part of the
                // touch target.
                Image(
                    painter = painterResource(R.mipmap.icon_close),
                    contentDescription = "Close button",
                    modifier = Modifier
                        .clickable(enabled = true, onClick = onClose)
                        .padding(spacing8.dp)
                        .align(Alignment.CenterEnd)
                )
            }

            val sidePadding = 15f
            // This one modifier is shared by all three full-width dividers, so each gets 15-dp
            // insets on both sides. The menu dividers are drawn without it.
            val dividerModifier = Modifier.padding(start = sidePadding.dp, end = sidePadding.dp)
            // The same 1-dp value is reused for the guest button border stroke.
            val dividerWidth = 1f
            HorizontalDivider(
                modifier = dividerModifier,
                thickness = dividerWidth.dp,
                color = MaterialTheme.colorScheme.outline
            )

            // User name row
            val spacing2 = 2f
            // itemHeight is a minimum for this row but a maximum for the menu items below.
            val itemHeight = 32f
            Row(
                modifier = Modifier
                    .padding(top = spacing2.dp)
                    .heightIn(min = itemHeight.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.username),
                    modifier = Modifier.padding(end = spacing2.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.nonScaledSp,
                    textAlign = TextAlign.Center,
                    lineHeight = 12.nonScaledSp
                )
                // A null account or null name shows an empty value next to the label.
                val userName = viewModel.account?.userName ?: ""
                Text(
                    text = userName,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 12.nonScaledSp,
                    textAlign = TextAlign.Center,
                    lineHeight = 12.nonScaledSp
                )
            }

            // Portal id row, only for non-guest accounts
            val portalAccount = viewModel.account
            // This condition is the exact complement of the guest check further down. For any
            // account state, exactly one of the portal id row and the log-in block is shown; a
            // null account shows the portal row.
            if (portalAccount == null || !portalAccount.isGuest) {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.id),
                        modifier = Modifier.padding(end = spacing2.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 12.nonScaledSp,
                        textAlign = TextAlign.Center,
                        lineHeight = 12.nonScaledSp
                    )
                    // Calling toString on the nullable result gives the text "null" when the
                    // account or its portalId is null.
                    val portalId = (viewModel.account?.portalId).toString()
                    Text(
                        text = portalId,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 12.nonScaledSp,
                        textAlign = TextAlign.Center,
                        lineHeight = 12.nonScaledSp
                    )
                }
            }

            // Game id row
            // The game row has 2 of bottom padding, matching the top padding of the user name row.
            Row(
                modifier = Modifier.padding(bottom = spacing2.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.p101xp_label_text),
                    modifier = Modifier.padding(end = spacing2.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.nonScaledSp,
                    textAlign = TextAlign.Center,
                    lineHeight = 12.nonScaledSp
                )
                // As with the portal id, a null account or userGameId renders as the text "null".
                val userGameId = (viewModel.account?.userGameId).toString()
                Text(
                    text = userGameId,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 12.nonScaledSp,
                    textAlign = TextAlign.Center,
                    lineHeight = 12.nonScaledSp
                )
            }
            // Closes the info section with the same inset divider as the header.
            HorizontalDivider(
                modifier = dividerModifier,
                thickness = dividerWidth.dp,
                color = MaterialTheme.colorScheme.outline
            )

            // Log-in buttons, only for guest accounts
            val guestAccount = viewModel.account
            if (guestAccount != null && guestAccount.isGuest) {
                val spacing6 = 6f
                Text(
                    text = stringResource(R.string.log_in_with),
                    modifier = Modifier.padding(start = spacing6.dp, top = spacing4.dp, end = spacing6.dp, bottom = spacing6.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.nonScaledSp,
                    textAlign = TextAlign.Center,
                    lineHeight = 14.nonScaledSp
                )
                // Only ORIENTATION_PORTRAIT takes the stacked layout. Landscape and any other
                // value, including undefined, take the side-by-side row.
                if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    Column {
                        // Both gradient stops use the tertiary colour, so the fill is solid. It is
                        // applied last in the modifier chain, so it paints inside the padding, and
                        // the transparent container lets it show through.
                        val gradient = Brush.horizontalGradient(
                            listOf(MaterialTheme.colorScheme.tertiary, MaterialTheme.colorScheme.tertiary)
                        )
                        // Keyed on viewModel only, because the handler reads nothing else.
                        val onAuthorize = remember(viewModel) { { authorizeTrueFromFirst(viewModel) } }
                        val spacing3 = 3f
                        val buttonHeight = 48f
                        Button(
                            onClick = onAuthorize,
                            modifier = Modifier
                                .padding(start = sidePadding.dp, top = spacing8.dp, end = sidePadding.dp, bottom = spacing3.dp)
                                .heightIn(min = buttonHeight.dp)
                                .fillMaxWidth()
                                .background(gradient, RoundedCornerShape(spacing6.dp)),
                            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent)
                        ) {
                            ProfileBindLabel()
                        }
                        // This button has no background fill; the 1-dp tertiary border and the
                        // transparent container give it an outlined look next to the filled first
                        // button.
                        val onGuestAuthorize = remember(viewModel) { { authorizeFalseFromFirst(viewModel) } }
                        Button(
                            onClick = onGuestAuthorize,
                            modifier = Modifier
                                .padding(start = sidePadding.dp, top = spacing3.dp, end = sidePadding.dp, bottom = spacing8.dp)
                                .heightIn(min = buttonHeight.dp)
                                .fillMaxWidth(),
                            shape = RoundedCornerShape(spacing6.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                            border = BorderStroke(dividerWidth.dp, MaterialTheme.colorScheme.tertiary)
                        ) {
                            // The stacked pair is spaced 3 dp from each other and 8 dp from the
                            // text above and the divider below.
                            ProfileAnotherAccountLabel()
                        }
                    }
                } else {
                    // The two landscape buttons each use weight 1f, so they split the row width
                    // equally. Their inner paddings are 4 dp and their outer ones 15 dp, matching
                    // the divider insets.
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val buttonHeight = 36f
                        // In landscape the buttons are 36 high rather than the 48 used in portrait.
                        // The first landscape button takes its container colour from the theme rather
                        // than being transparent.
                        val onAuthorize = remember(viewModel) { { authorizeTrueFromSecond(viewModel) } }
                        // This is a TextButton given buttonColors rather than text button colours,
                        // so the tertiary container colour fills it.
                        TextButton(
                            onClick = onAuthorize,
                            modifier = Modifier
                                .padding(start = sidePadding.dp, top = spacing4.dp, end = spacing4.dp, bottom = spacing8.dp)
                                .weight(1.0f)
                                .heightIn(max = buttonHeight.dp),
                            shape = RoundedCornerShape(spacing6.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.tertiary)
                        ) {
                            ProfileBindLabelSmall()
                        }
                        // The second landscape button is also aligned vertically within the row.
                        val onGuestAuthorize = remember(viewModel) { { authorizeFalseFromSecond(viewModel) } }
                        // Border, shape and transparent container match the portrait outlined
                        // button, so both orientations keep the same filled/outlined pairing.
                        TextButton(
                            onClick = onGuestAuthorize,
                            modifier = Modifier
                                .padding(start = spacing4.dp, top = spacing4.dp, end = sidePadding.dp, bottom = spacing8.dp)
                                .weight(1.0f)
                                .heightIn(max = buttonHeight.dp)
                                .align(Alignment.CenterVertically),
                            shape = RoundedCornerShape(spacing6.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                            border = BorderStroke(dividerWidth.dp, MaterialTheme.colorScheme.tertiary)
                        ) {
                            ProfileAnotherAccountLabelSmall()
                        }
                    }
                }
                // This divider is inside the guest block, so non-guest accounts go straight from
                // the info divider to the menu.
                HorizontalDivider(
                    modifier = dividerModifier,
                    thickness = dividerWidth.dp,
                    color = MaterialTheme.colorScheme.outline
                )
            }

            // Menu: EULA, logs, support, delete account, logout
            val noPadding = 0f
            // The menu column is indented 15 dp on both sides, so its dividers line up with the
            // inset dividers above without needing dividerModifier.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = sidePadding.dp, top = noPadding.dp, end = sidePadding.dp, bottom = noPadding.dp)
            ) {
                // Keyed on all three values that openEula receives, so a new context or nav
                // controller yields a new lambda.
                val onEula = remember(viewModel, context, navController) { { openEula(viewModel, context, navController) } }
                // Every menu item uses the same full-width, 32-high modifier with a transparent background.
                // Changing one item's height or background means changing all five.
                val itemModifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Transparent)
                    .heightIn(max = itemHeight.dp)
                // The EULA and support items use Button while logs, delete and logout use
                // TextButton, so they get different default content colours.
                Button(onClick = onEula, modifier = itemModifier) {
                    ProfileEulaLabel()
                }
                // Menu dividers span only the padded column width, with no extra insets.
                HorizontalDivider(thickness = dividerWidth.dp, color = MaterialTheme.colorScheme.outline)
                val onSendLogs = remember(viewModel) { { sendLogs(viewModel) } }
                TextButton(onClick = onSendLogs, modifier = itemModifier) {
                    ProfileCollectLogsLabel()
                }
                HorizontalDivider(thickness = dividerWidth.dp, color = MaterialTheme.colorScheme.outline)
                // The support item appears only when support is non-null and enabled. The dividers
                // on both sides are drawn anyway, so hiding it leaves two dividers adjacent.
                val support = viewModel.support
                if (support != null && support.isEnabled) {
                    val onSupport = remember(viewModel) { { openSupport(viewModel) } }
                    Button(onClick = onSupport, modifier = itemModifier) {
                        ProfileReportLabel()
                    }
                }
                HorizontalDivider(thickness = dividerWidth.dp, color = MaterialTheme.colorScheme.outline)
                // Keyed on navController as well, since deleteAccount navigates with it.
                val onDelete = remember(viewModel, navController) { { deleteAccount(viewModel, navController) } }
                TextButton(onClick = onDelete, modifier = itemModifier) {
                    ProfileDeleteAccountLabel()
                }
                HorizontalDivider(thickness = dividerWidth.dp, color = MaterialTheme.colorScheme.outline)
                // Last menu item; it has no trailing divider, so the column ends directly below
                // it.
                val onLogout = remember(viewModel) { { logout(viewModel) } }
                TextButton(onClick = onLogout, modifier = itemModifier) {
                    ProfileLogoutLabel()
                }
            }
        }
    }
}
