/*
 * Draws a modal warning dialog for the authorize flow, where one WarningViewModel supplies both
 * the warning type and the actions. During composition, WarningCompose reads viewModel.type to
 * choose the title, body and cancel-button strings, and to decide which of the Bind, Exit, Cancel
 * and OK buttons and dividers appear. Each button calls one of bindAction, exitAction or
 * cancelAction and then dismissDialog. A back press runs the same type-based choice through
 * onDismissRequest. The preview functions at the end set a type on a ViewModel from viewModel()
 * and wrap the dialog in SdkTheme, so each case can be seen in the IDE.
 */
package com.fensavik.authorize.dialogs.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import com.fensavik.authorize.R
import com.fensavik.authorize.dialogs.AuthorizeWarningType
import com.fensavik.authorize.dialogs.Dimens
import com.fensavik.authorize.dialogs.SdkTheme
import com.fensavik.authorize.dialogs.view_models.WarningViewModel
import com.fensavik.base.nonScaledSp

/**
 * Renders the whole dialog from viewModel.type. The caller must set type before composition,
 * because the strings, the visible buttons and the dismiss action all branch on it. Every button
 * click ends in dismissDialog, so the caller only needs to react to the view model's callbacks.
 */
@Suppress("FunctionName")
@Composable
fun WarningCompose(viewModel: WarningViewModel) {
    // Back press closes the dialog, but a tap outside does not. On dismissal, dismissDialog is
    // called first and then the action. The button handlers below call the action first and
    // dismissDialog second.
    Dialog(
        onDismissRequest = remember(viewModel) { // avoid lambda recreation with equals check
            {
                viewModel.dismissDialog()
                // A back press on any of these five types counts as accepting, just like their OK
                // button. Every other type, including the guest warnings, falls back to
                // cancelAction.
                when(viewModel.type) { // bind
                    AuthorizeWarningType.HAS_BIND_PROGRESS_WARNING -> viewModel.bindAction()
                    AuthorizeWarningType.ACCOUNT_NO_PROGRESS_WARNING -> viewModel.bindAction()
                    AuthorizeWarningType.ACCOUNT_DELETED_WARNING -> viewModel.bindAction()
                    AuthorizeWarningType.ACCOUNT_BAN -> viewModel.bindAction()
                    AuthorizeWarningType.ACCOUNT_EMAIL_BUSIED -> viewModel.bindAction()
                    else -> viewModel.cancelAction()
                }
                // Makes Unit the lambda's last value, whatever bindAction and cancelAction return,
                // so it fits onDismissRequest's () -> Unit parameter.
                Unit
            }
        },
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false),
    ) {
        // verticalScroll lets a long body text scroll inside the dialog instead of being clipped.
        // widthIn keeps the card at least the fixed dialog width even when the text is short.
        Card(
            modifier = Modifier.wrapContentSize()
                .verticalScroll(rememberScrollState())
                .widthIn(min = Dimens.authorize_dialog_fixed_width)
                .padding(0.dp),
            shape = RoundedCornerShape(6.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.background)
        ) {
            Column(
                modifier = Modifier.wrapContentSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // These are defaults that the when below overrides. stringResource is a composable
                // call, so the strings are resolved here during composition and not inside the
                // click lambdas. For example, FACEBOOK_WARNING keeps the "attention" title but
                // gets the facebook_bind_warning body and the "close" cancel label.
                var title = stringResource(R.string.attention)
                var bodyText = stringResource(R.string.guest_session_save_text)
                var cancelButtonText = stringResource(R.string.cancel)

                // The branches change only bodyText for most types. Only ACCOUNT_HAS_BIND_WARNING
                // and FACEBOOK_WARNING change cancelButtonText, which matters only for types that
                // show the cancel button.
                when(viewModel.type){
                    AuthorizeWarningType.ACCOUNT_HAS_BIND_WARNING -> {
                        title = stringResource(R.string.attention)
                        bodyText = stringResource(R.string.warning_bind_text)
                        cancelButtonText = stringResource(R.string.close)
                    }
                    // Both guest types share the same body text and keep the default title and
                    // "cancel" label.
                    AuthorizeWarningType.GUEST_AUTHORISE_WARNING,
                    AuthorizeWarningType.GUEST_LOGOUT_WARNING -> {
                        bodyText = stringResource(R.string.guest_session_save_text)
                    }
                    AuthorizeWarningType.FACEBOOK_WARNING -> {
                        bodyText = stringResource(R.string.facebook_bind_warning)
                        cancelButtonText = stringResource(R.string.close)
                    }
                    AuthorizeWarningType.TO_MANY_OPERATIONS_WARNING -> {
                        bodyText = stringResource(R.string.meny_operations_warning_test)
                    }
                    AuthorizeWarningType.HAS_BIND_PROGRESS_WARNING -> {
                        bodyText = stringResource(R.string.bind_warning_text)
                    }
                    AuthorizeWarningType.USER_NOT_LOGGED_IN_WARNING -> {
                        bodyText = stringResource(R.string.not_logged_in_message)
                    }
                    AuthorizeWarningType.ACCOUNT_NO_PROGRESS_WARNING -> {
                        bodyText = stringResource(R.string.no_progress_warning_text)
                    }
                    AuthorizeWarningType.ACCOUNT_DELETED_WARNING -> {
                        bodyText = stringResource(R.string.delete_warning_text)
                    }
                    AuthorizeWarningType.ACCOUNT_BAN -> {
                        bodyText = stringResource(R.string.ban_warning_text)
                    }
                    AuthorizeWarningType.ACCOUNT_EMAIL_BUSIED -> {
                        bodyText = stringResource(R.string.email_already_busied_text)
                    }
                }

                // The version label and the title are placed in the same Box. The label aligns to
                // the top-end corner and the title to the top-center, so they share the top band
                // instead of stacking.
                Box(modifier = Modifier.fillMaxSize()) {
                    // A fixed version label in small text. It uses nonScaledSp like the other
                    // texts here.
                    Text(
                        text = "SDK: 3.3.2",
                        modifier = Modifier
                            .padding(start = 8.dp, top = 8.dp, bottom = 4.dp)
                            .align(Alignment.TopEnd),
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 10.nonScaledSp,
                        textAlign = TextAlign.End,
                        lineHeight = 10.nonScaledSp
                    )
                    // The paragraph style covers the range 0 to title.length, which is the whole
                    // string. An empty title gives the empty range 0 to 0.
                    Text(
                        text = AnnotatedString(
                            title,
                            paragraphStyles = listOf(
                                AnnotatedString.Range(ParagraphStyle(textAlign = TextAlign.Center), 0, title.length)
                            )
                        ),
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .align(Alignment.TopCenter),
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 15.nonScaledSp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 15.nonScaledSp
                    )
                }

                // This divider always separates the header from the body, whatever the type.
                HorizontalDivider(
                    modifier = Modifier.padding(start = 15.dp, end = 15.dp),
                    thickness = 1.dp,
                    color = MaterialTheme.colorScheme.outline
                )

                // The body repeats the card's minimum width so that short messages still span the
                // dialog. Inner padding of 15.dp matches the dividers.
                Text(
                    text = bodyText,
                    modifier = Modifier
                        .padding(start = 15.dp, top = 8.dp, end = 15.dp, bottom = 8.dp)
                        .widthIn(min = Dimens.authorize_dialog_fixed_width),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 12.nonScaledSp,
                    textAlign = TextAlign.Center,
                    lineHeight = 15.nonScaledSp
                )

                // The type is read once into a local for the conditions below. The Exit check
                // further down reads viewModel.type directly.
                val type = viewModel.type
                // Only the two guest warnings get the full-width Bind button above the button row.
                if (type == AuthorizeWarningType.GUEST_AUTHORISE_WARNING ||
                    type == AuthorizeWarningType.GUEST_LOGOUT_WARNING
                ) {
                    // The container colour is transparent, so the rounded background drawn by the
                    // modifier shows through. That gradient has two equal tertiary stops and so
                    // paints one solid colour. The click binds first and dismisses second.
                    Button(
                        onClick = remember(viewModel) { // avoid lambda recreation with equals check
                            {
                                viewModel.bindAction()
                                viewModel.dismissDialog()
                            }
                        },
                        modifier = Modifier
                            .padding(start = 15.dp, top = 8.dp, end = 15.dp, bottom = 8.dp)
                            .fillMaxWidth()
                            .background(
                                Brush.horizontalGradient(
                                    listOf(
                                        MaterialTheme.colorScheme.tertiary,
                                        MaterialTheme.colorScheme.tertiary
                                    )
                                ),
                                RoundedCornerShape(6.dp)
                            ),
                        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent)
                    ) {
                        Text(text = stringResource(R.string.bind))
                    }
                }

                // Actions that already show their own button get no divider above the button row
                // This condition is the exact negation of the OK-button set below. The divider
                // therefore appears exactly for the four types in the cancel-button set.
                if (type != AuthorizeWarningType.HAS_BIND_PROGRESS_WARNING &&
                    type != AuthorizeWarningType.TO_MANY_OPERATIONS_WARNING &&
                    type != AuthorizeWarningType.USER_NOT_LOGGED_IN_WARNING &&
                    type != AuthorizeWarningType.ACCOUNT_DELETED_WARNING &&
                    type != AuthorizeWarningType.ACCOUNT_NO_PROGRESS_WARNING &&
                    type != AuthorizeWarningType.ACCOUNT_BAN &&
                    type != AuthorizeWarningType.ACCOUNT_EMAIL_BUSIED
                ) {
                    HorizontalDivider(
                        modifier = Modifier.padding(start = 15.dp, end = 15.dp),
                        thickness = 1.dp,
                        color = MaterialTheme.colorScheme.outline
                    )
                }

                // The row holds either the text buttons (Exit and/or Cancel) or the single OK
                // button. The conditions below split the types between these two groups.
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only GUEST_LOGOUT_WARNING offers Exit. That case shows Bind above the row,
                    // then Exit and Cancel side by side. GUEST_AUTHORISE_WARNING shows Bind and
                    // Cancel only.
                    if (viewModel.type == AuthorizeWarningType.GUEST_LOGOUT_WARNING) {
                        // weight(1f) gives Exit and Cancel equal shares of the row when both are
                        // present.
                        TextButton(
                            onClick = remember(viewModel) { // avoid lambda recreation with equals check
                                {
                                    viewModel.exitAction()
                                    viewModel.dismissDialog()
                                }
                            },
                            modifier = Modifier.fillMaxWidth().background(Color.Transparent).weight(
                                1f
                            )
                        ) {
                            Text(text = stringResource(R.string.exit))
                        }
                    }

                    // The cancel button shows for the guest, account-has-bind and Facebook
                    // warnings. Its label comes from cancelButtonText, so it reads "close" for the
                    // last two and "cancel" for the guest types.
                    if (type == AuthorizeWarningType.GUEST_AUTHORISE_WARNING ||
                        type == AuthorizeWarningType.GUEST_LOGOUT_WARNING ||
                        type == AuthorizeWarningType.ACCOUNT_HAS_BIND_WARNING ||
                        type == AuthorizeWarningType.FACEBOOK_WARNING
                    ) {
                        TextButton(
                            onClick = remember(viewModel) { // avoid lambda recreation with equals check
                                {
                                    // cancelAction runs before dismissDialog, the same order as
                                    // the other buttons.
                                    viewModel.cancelAction()
                                    viewModel.dismissDialog()
                                }
                            },
                            modifier = Modifier.fillMaxWidth().background(Color.Transparent).weight(
                                1f
                            )
                        ) {
                            // weight(1f) here fills the button's inner row, so TextAlign.Start
                            // puts the label at the left edge of its share.
                            Text(
                                text = cancelButtonText,
                                modifier = Modifier.weight(1f),
                                color = MaterialTheme.colorScheme.secondary,
                                fontSize = 13.nonScaledSp,
                                textAlign = TextAlign.Start,
                                lineHeight = 13.nonScaledSp
                            )
                        }
                    }

                    // This set is the OK-button group: these seven types show a single OK button,
                    // and no Cancel or Exit.
                    if (type == AuthorizeWarningType.HAS_BIND_PROGRESS_WARNING ||
                        type == AuthorizeWarningType.TO_MANY_OPERATIONS_WARNING ||
                        type == AuthorizeWarningType.USER_NOT_LOGGED_IN_WARNING ||
                        type == AuthorizeWarningType.ACCOUNT_DELETED_WARNING ||
                        type == AuthorizeWarningType.ACCOUNT_NO_PROGRESS_WARNING ||
                        type == AuthorizeWarningType.ACCOUNT_BAN ||
                        type == AuthorizeWarningType.ACCOUNT_EMAIL_BUSIED
                    ) {
                        // The button has a fixed size of 200.dp by 32.dp, so long translations of
                        // "ok" must fit that box. The shadow uses the primary colour as its spot
                        // colour.
                        TextButton(
                            onClick = remember(viewModel) { // avoid lambda recreation with equals check
                                {
                                    // Five of the seven OK types bind before dismissing.
                                    // TO_MANY_OPERATIONS_WARNING and USER_NOT_LOGGED_IN_WARNING
                                    // fall to the empty branch, so OK only dismisses them. The
                                    // back-press handler sends those two to cancelAction instead.
                                    when (viewModel.type) {
                                        AuthorizeWarningType.HAS_BIND_PROGRESS_WARNING,
                                        AuthorizeWarningType.ACCOUNT_NO_PROGRESS_WARNING,
                                        AuthorizeWarningType.ACCOUNT_DELETED_WARNING,
                                        AuthorizeWarningType.ACCOUNT_BAN,
                                        AuthorizeWarningType.ACCOUNT_EMAIL_BUSIED -> viewModel.bindAction()
                                        else -> {}
                                    }
                                    viewModel.dismissDialog()
                                }
                            },
                            modifier = Modifier
                                .padding(10.dp)
                                .shadow(elevation = 6.dp, spotColor = MaterialTheme.colorScheme.primary)
                                .height(32.dp)
                                .width(200.dp),
                            shape = RoundedCornerShape(2.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.surface,
                                contentColor = Color.White
                            )
                        ) {
                            Text(text = stringResource(R.string.ok))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Each preview gets a WarningViewModel from viewModel(), sets its type during composition and
 * renders the dialog inside SdkTheme. The type is assigned again on every recomposition of the
 * preview.
 */
@Composable
@Preview
fun WarningComposePreviewGAW() {
    val viewModel: WarningViewModel = viewModel()

    viewModel.type = AuthorizeWarningType.GUEST_AUTHORISE_WARNING

    SdkTheme {
        WarningCompose(viewModel)
    }
}

@Composable
@Preview
fun WarningComposePreviewGLW() {
    val viewModel: WarningViewModel = viewModel()

    viewModel.type = AuthorizeWarningType.GUEST_LOGOUT_WARNING

    SdkTheme {
        WarningCompose(viewModel)
    }
}

/**
 * Uses the same type and setup as the preview just above it.
 */
@Composable
@Preview
fun WarningComposePreviewGLWJa() {
    val viewModel: WarningViewModel = viewModel()

    viewModel.type = AuthorizeWarningType.GUEST_LOGOUT_WARNING

    SdkTheme {
        WarningCompose(viewModel)
    }
}

@Composable
@Preview
fun WarningComposePreviewAHBW() {
    val viewModel: WarningViewModel = viewModel()

    viewModel.type = AuthorizeWarningType.ACCOUNT_HAS_BIND_WARNING

    SdkTheme {
        WarningCompose(viewModel)
    }
}

@Composable
@Preview
fun WarningComposePreviewFW() {
    val viewModel: WarningViewModel = viewModel()

    viewModel.type = AuthorizeWarningType.FACEBOOK_WARNING

    SdkTheme {
        WarningCompose(viewModel)
    }
}

/**
 * Shows the email-busied case: the default title, the busied body text and a lone OK button that
 * binds.
 */
@Composable
@Preview
fun WarningAlertComposePreviewAEB() {
    val viewModel: WarningViewModel = viewModel()

    viewModel.type = AuthorizeWarningType.ACCOUNT_EMAIL_BUSIED

    SdkTheme {
        WarningCompose(viewModel)
    }
}


@Composable
@Preview
fun WarningAlertComposePreviewADW() {
    val viewModel: WarningViewModel = viewModel()

    viewModel.type = AuthorizeWarningType.ACCOUNT_DELETED_WARNING

    SdkTheme {
        WarningCompose(viewModel)
    }
}

@Composable
@Preview
fun WarningAlertComposePreviewANPW() {
    val viewModel: WarningViewModel = viewModel()

    viewModel.type = AuthorizeWarningType.ACCOUNT_NO_PROGRESS_WARNING

    SdkTheme {
        WarningCompose(viewModel)
    }
}


@Composable
@Preview
fun WarningAlertComposePreviewHBPW() {
    val viewModel: WarningViewModel = viewModel()

    viewModel.type = AuthorizeWarningType.HAS_BIND_PROGRESS_WARNING

    SdkTheme {
        WarningCompose(viewModel)
    }
}

/**
 * In this case the OK button only dismisses, because TO_MANY_OPERATIONS_WARNING is not in the bind
 * list of the OK handler.
 */
@Composable
@Preview
fun WarningAlertComposePreviewTMOW() {
    val viewModel: WarningViewModel = viewModel()

    viewModel.type = AuthorizeWarningType.TO_MANY_OPERATIONS_WARNING

    SdkTheme {
        WarningCompose(viewModel)
    }
}

@Composable
@Preview
fun WarningAlertComposePreviewUNLIW() {
    val viewModel: WarningViewModel = viewModel()

    viewModel.type = AuthorizeWarningType.USER_NOT_LOGGED_IN_WARNING

    SdkTheme {
        WarningCompose(viewModel)
    }
}

/**
 * In the ban case, both OK and a back press call bindAction.
 */
@Composable
@Preview
fun WarningAlertComposePreviewAB() {
    val viewModel: WarningViewModel = viewModel()

    viewModel.type = AuthorizeWarningType.ACCOUNT_BAN

    SdkTheme {
        WarningCompose(viewModel)
    }
}
