/*
 * Renders the EULA consent dialog and a fallback warning dialog in Compose, both driven by an
 * EulaViewModel and a NavHostController. The main dialog reads baseConfig, analyticsManager,
 * utilsManager and authorizeListener from the view model, and sends cancel and accept to its
 * cancelAction and acceptAction. Its read button either starts an ACTION_VIEW intent or navigates
 * to the EULA_WARNING route. The warning dialog navigates back to EULA_DIALOG when closed or
 * dismissed. The last three composables wrap these dialogs in SdkTheme with a fresh nav controller
 * and view model, and one of them sets an authorizeListener first.
 */
package com.fensavik.base.dialogs.compose

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.fensavik.base.R
import com.fensavik.base.nonScaledSp
import com.fensavik.base.dialogs.Dimens
import com.fensavik.base.dialogs.SdkTheme
import com.fensavik.base.dialogs.fragments.EulaDialogFragment
import com.fensavik.base.dialogs.view_models.EulaViewModel

/**
 * Jetpack Compose UI Component for displaying a EULA in a dialog. This will render a card
 * with a title, a message, plus buttons (read / accept or close).
 *
 * @param viewModel the eula View Model
 * @param navController the Navigation controller
 */
@Composable
internal fun EulaCompose(viewModel: EulaViewModel, navController: NavHostController) {
    // The context is read here in composable scope because onClick lambdas are not composable and
    // cannot read LocalContext; the read button uses it for both resolveActivity and
    // startActivity.
    val context = LocalContext.current

    // Outside taps are disabled; back press cancels: onDismissRequest runs the caller's cancel
    // action, which also dismisses the dialog.
    Dialog(
        onDismissRequest = {
            viewModel.cancelAction()
        },
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false)
    ) {

        // verticalScroll lets a long message scroll inside the dialog instead of being clipped.
        // widthIn keeps the card at least eula_dialog_min_width wide, and wrapContentWidth lets it
        // grow past that with its content.
        Card(
            modifier = Modifier
                .wrapContentWidth()
                .widthIn(min = Dimens.eula_dialog_min_width)
                .verticalScroll(rememberScrollState())
                .padding(0.dp),
            shape = RoundedCornerShape(6.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
        ) {
            // Stacks title, divider, message and button row from top to bottom in that order.
            Column(
                modifier = Modifier.wrapContentWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title gets the same licence margin above and below, which separates it from
                // the card edge and from the divider.
                Text(
                    text = stringResource(id = R.string.eula_title),
                    modifier = Modifier
                        .padding(
                            top = Dimens.eula_licence_margin,
                            bottom = Dimens.eula_licence_margin
                        )
                        .wrapContentHeight(),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 16.nonScaledSp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.nonScaledSp
                )
                // Padding insets the divider 15.dp from each side and adds 6.dp of space above and
                // below it.
                Divider(
                    modifier = Modifier
                        .padding(15.dp, 6.dp, 15.dp, 6.dp),
                    thickness = 1.dp,
                    color = MaterialTheme.colorScheme.outline
                )
                // Padding comes before widthIn, so the text itself is at least
                // eula_dialog_min_width wide and the margins are added outside it. With a 16.dp
                // margin, for example, the message takes the minimum width plus 32.dp.
                Text(
                    text = stringResource(id = R.string.eula_message_text),
                    modifier = Modifier
                        .padding(
                            start = Dimens.eula_licence_margin,
                            end = Dimens.eula_licence_margin
                        )
                        .widthIn(min = Dimens.eula_dialog_min_width)
                        .wrapContentHeight(),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 15.nonScaledSp,
                    textAlign = TextAlign.Center,
                    lineHeight = 15.nonScaledSp
                )
                // Both buttons use weight(1f), so they take all the width the padding leaves and
                // split it equally. That leaves SpaceBetween no free space to hand out.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Dimens.eula_licence_margin),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // This one, labelled eula_read_text, opens the EULA link,
                    // while the right-hand one accepts or closes through acceptAction. When
                    // baseConfig or its EULA URL key is null, the fixed publisher page is opened
                    // instead. FLAG_ACTIVITY_NEW_TASK is set because the context from LocalContext
                    // may not be an Activity.
                    Button(
                        onClick = {
                            val url = viewModel.baseConfig?.getEulaUrlKey()
                                ?: "https://mobile.publisher.example/pages/privacy-policy-terms-of-service"
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            if (intent.resolveActivity(context.packageManager) != null) {
                                // The read event is tracked only when some activity can handle the
                                // intent, and just before the launch. A null analyticsManager
                                // skips tracking through the safe call.
                                viewModel.analyticsManager?.track("sdk_eula_read", null)
                                // The activity start runs inside a coroutine launched by
                                // utilsManager. When utilsManager is null the safe call skips the
                                // block, so no activity is started even though the event was
                                // tracked.
                                viewModel.utilsManager?.launchCoroutine {
                                    // This uses the context captured at composition, and the
                                    // NEW_TASK flag set on the intent above.
                                    context.startActivity(intent)
                                }
                            } else {
                                // No app can open the link, show the warning dialog instead
                                navController.navigate(EulaDialogFragment.EULA_WARNING)
                            }
                        },
                        modifier = Modifier
                            .padding(12.dp, 6.dp, 6.dp, 6.dp)
                            .height(32.dp)
                            .weight(1f),
                        shape = RoundedCornerShape(2.dp),
                        border = BorderStroke(1.dp, MaterialTheme.colorScheme.onPrimary),
                        content = {
                            Text(
                                text = stringResource(id = R.string.eula_read_text),
                                color = MaterialTheme.colorScheme.onPrimary,
                                fontSize = 12.nonScaledSp
                            )
                        }
                    )

                    // The padding mirrors the read button's (6.dp start, 12.dp end against 12.dp
                    // start, 6.dp end). The pair therefore has 12.dp outer margins and a 12.dp gap
                    // between them (6 + 6). Only the label changes: with a null authorizeListener
                    // it reads as close, otherwise as accept, and onClick calls acceptAction in
                    // both cases.
                    Button(
                        onClick = {
                            viewModel.acceptAction()
                        },
                        modifier = Modifier
                            .padding(6.dp, 6.dp, 12.dp, 6.dp)
                            .height(32.dp)
                            .weight(1f),
                        shape = RoundedCornerShape(2.dp),
                        border = BorderStroke(1.dp, MaterialTheme.colorScheme.onPrimary),
                        content = {
                            Text(
                                text =
                                if (viewModel.authorizeListener == null)
                                    stringResource(id = R.string.eula_close_text)
                                else
                                    stringResource(id = R.string.eula_accept_text),
                                color = MaterialTheme.colorScheme.onPrimary,
                                fontSize = 12.nonScaledSp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center,
                                lineHeight = 12.nonScaledSp
                            )
                        }
                    )
                }
            }
        }
    }
}

/**
 * Jetpack Compose UI Component that shows an alert dialog when the user attempts to open the EULA
 * in a browser, but an app capable of handling this Intent cannot be found.
 */
@Composable
internal fun EulaWarningCompose(viewModel: EulaViewModel, navController: NavHostController) {

    // Back press and the close button both navigate to the EULA_DIALOG route rather than simply
    // dismissing, so the user returns to the main dialog. Outside taps are ignored, as in the main
    // dialog.
    AlertDialog(
        onDismissRequest = {
            navController.navigate(EulaDialogFragment.EULA_DIALOG)
        },
        confirmButton = {
            OutlinedButton(
                onClick = {
                    navController.navigate(EulaDialogFragment.EULA_DIALOG)
                },
                modifier = Modifier
                    .padding(6.dp)
                    .height(32.dp),
                shape = RoundedCornerShape(2.dp),
                colors = ButtonDefaults.outlinedButtonColors(
                    containerColor = Color.Transparent,
                    contentColor = MaterialTheme.colorScheme.onPrimary
                ),
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.onPrimary),
                content = {
                    Text(text = stringResource(id = R.string.eula_close_text))
                }
            )
        },
        text = {
            Text(text = stringResource(id = R.string.eula_warning_text))
        },
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false)
    )
}

/**
 * Shows the main dialog in SdkTheme without touching authorizeListener, so the second button's
 * label follows whatever the view model starts with.
 */
@Composable
fun EulaFragmentComposePreview() {
    val navController = rememberNavController()
    // viewModel() looks up the EulaViewModel from the current ViewModelStoreOwner, so this
    // composable needs one in its composition.
    val viewModel: EulaViewModel = viewModel()
    SdkTheme {
        EulaCompose(viewModel = viewModel, navController = navController)
    }
}

/**
 * Same as the first wrapper, except that a listener is installed before rendering so the second
 * button shows the accept label.
 */
@Composable
fun EulaFragmentComposePreviewAccept() {
    val navController = rememberNavController()
    val viewModel: EulaViewModel = viewModel()
    // The assignment runs during composition, so every recomposition installs a new listener
    // object. The empty doAuthorizeAction means accepting here has no further effect.
    viewModel.authorizeListener = object : EulaViewModel.AuthorizeListener {
        override fun doAuthorizeAction(accepted: Boolean) {}
    }
    SdkTheme {
        EulaCompose(viewModel = viewModel, navController = navController)
    }
}

@Composable
fun EulaFragmentWarningComposePreview() {
    SdkTheme {
        // Renders only the warning dialog, with its own view model and nav controller created
        // inline.
        EulaWarningCompose(viewModel = viewModel(), navController = rememberNavController())
    }
}
