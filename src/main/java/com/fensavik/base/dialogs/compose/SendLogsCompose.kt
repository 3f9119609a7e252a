/*
 * Builds a modal dialog, driven by a SendLogsViewModel, that shows the device identifier, lets the
 * user copy it, send logs and open support. The composable only reads view model fields
 * (stateSendLogs, visibleCopyText, utilsManager) to decide what to render, and sends every click
 * back to the view model (dismiss, copyTextToClipboard, sendLogsAction, supportAction). The send
 * button's label, enabled flag, spinner and dim overlay all come from stateSendLogs, so the send
 * flow's state lives in the view model and the UI mirrors it. The one piece of local state is the
 * measured size of the send button box, which ties the button to its overlay. Two previews render
 * the dialog with a freshly built view model inside SdkTheme.
 */
package com.fensavik.base.dialogs.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.fensavik.base.R
import com.fensavik.base.nonScaledSp
import com.fensavik.base.toDp
import com.fensavik.base.dialogs.Dimens
import com.fensavik.base.dialogs.SdkTheme
import com.fensavik.base.dialogs.enums.StateSendLogs
import com.fensavik.base.dialogs.view_models.SendLogsViewModel

/**
 * Lays out the whole dialog from the given view model, and has no state of its own except the send
 * button's measured size.
 */
@Composable
internal fun SendLogsFragmentCompose(
    viewModel: SendLogsViewModel
) {
    // Back press dismisses through onDismissRequest, while taps outside the dialog are ignored. So
    // the only ways out are the back key and the close icon, and both call viewModel.dismiss.
    Dialog(
        onDismissRequest = { viewModel.dismiss.invoke() },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false
        )
    ) {
        // The card wraps its content but never gets narrower than Dimens.log_dialog_min_width. It
        // scrolls vertically, so the send and support buttons stay reachable when the content is
        // taller than the window.
        Card(
            modifier = Modifier
                .wrapContentWidth()
                .widthIn(min = Dimens.log_dialog_min_width)
                .verticalScroll(rememberScrollState())
                .padding(0.dp),
            shape = RoundedCornerShape(6.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
        ) {
            Column(
                modifier = Modifier.wrapContentWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The header row places the version text and the close icon at their natural
                // widths, and weight(1f) gives the title whatever width is left. The title is
                // therefore centred in that leftover space, not across the full dialog width.
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 12.dp),
                    verticalAlignment = Alignment.Top
                ) {

                    // The version label is a literal string, so it only changes when this line is
                    // edited.
                    Text(
                        text = "SDK: 3.3.2",
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .align(Alignment.CenterVertically),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        lineHeight = 21.nonScaledSp,
                        fontSize = 12.nonScaledSp,
                        textAlign = TextAlign.Left
                    )

                    // The title text comes from string resources, so its length differs by locale,
                    // and only the weighted slot absorbs those changes.
                    Text(
                        text = stringResource(id = R.string.send_logs_title),
                        modifier = Modifier
                            .weight(1f)
                            .align(Alignment.CenterVertically),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 22.nonScaledSp,
                        fontSize = 20.nonScaledSp,
                        textAlign = TextAlign.Center
                    )

                    // Because clickable comes before padding in the chain, the 16dp on each side
                    // of the icon is part of the tap area.
                    Image(
                        painter = painterResource(R.mipmap.icon_close),
                        contentDescription = "Close button",
                        modifier = Modifier
                            .clickable(enabled = true) {
                                viewModel.dismiss.invoke()
                            }
                            .padding(start = 16.dp, end = 16.dp)
                            .align(Alignment.CenterVertically)
                    )
                }

                // The divider is inset 16dp on both sides so it lines up with the text edges above
                // and below it.
                Divider(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 6.dp,
                        end = 16.dp,
                        bottom = 6.dp
                    ),
                    thickness = 1.dp,
                    color = MaterialTheme.colorScheme.outline
                )

                // The four positional padding values are start, top, end and bottom, so the text
                // gets 16dp at the sides and 2dp above and below.
                Text(
                    text = stringResource(id = R.string.send_logs_description),
                    modifier = Modifier.padding(
                        16.dp,
                        2.dp,
                        16.dp,
                        2.dp
                    ),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 14.nonScaledSp,
                    textAlign = TextAlign.Justify,
                    lineHeight = 16.nonScaledSp
                )

                // The whole tinted row is the tap target for copying, not only the id text. It is
                // at least 50dp tall even when the texts are shorter.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp)
                        .heightIn(min = 50.dp)
                        .background(MaterialTheme.colorScheme.surfaceVariant, RectangleShape)
                        .clickable { viewModel.copyTextToClipboard() },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label and the id are two separate Text elements, with a 6dp spacer
                    // between them, so each keeps its own weight and line height.
                    Text(
                        text = stringResource(R.string.send_logs_device_text),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 16.nonScaledSp,
                        textAlign = TextAlign.Center,
                        lineHeight = 17.nonScaledSp,
                        fontWeight = FontWeight.SemiBold
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    // The fallback text appears when utilsManager is null, because the safe call
                    // then yields null. This also lets a preview built with a bare view model
                    // still render.
                    Text(
                        text = viewModel.utilsManager?.deviceId
                            ?: "ID not found",
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 16.nonScaledSp,
                        textAlign = TextAlign.Center,
                        lineHeight = 18.nonScaledSp
                    )
                }

                // The confirmation row appears only while the view model sets visibleCopyText.
                // Nothing in this composable ever clears that flag.
                if (viewModel.visibleCopyText) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon has a null contentDescription because the text next to it
                        // already carries the meaning for accessibility services.
                        Image(
                            painter = painterResource(id = R.drawable.icon_success),
                            contentDescription = null
                        )
                        Text(
                            text = stringResource(R.string.send_logs_copy_to_clipboard_success),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 16.nonScaledSp,
                            textAlign = TextAlign.Center,
                            lineHeight = 24.nonScaledSp
                        )
                    }
                }

                // Measured size of the send button box, used to size the overlay
                var sendButtonSize by remember { mutableStateOf(IntSize.Zero) }

                // onSizeChanged reports the size in pixels after padding has been applied. That
                // value is stored in sendButtonSize and reused by the overlay below. Changing the order
                // of the padding and onSizeChanged modifiers changes which size gets recorded.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 15.dp,
                            top = 16.dp,
                            end = 15.dp,
                            bottom = 8.dp
                        )
                        .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(6.dp))
                        .onSizeChanged { sendButtonSize = it },
                    contentAlignment = Alignment.Center
                ) {

                    // The button is enabled only in INIT, so once a send starts it cannot be
                    // tapped again in START, SUCCESS or FAILURE. Its container is transparent so
                    // the Box's primary background shows through. The disabled colours match the
                    // enabled ones, so the overlay below is the only visual cue that it is
                    // inactive.
                    Button(
                        onClick = { viewModel.sendLogsAction() },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = viewModel.stateSendLogs == StateSendLogs.INIT,
                        shape = RoundedCornerShape(6.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.Transparent,
                            contentColor = Color.White,
                            disabledContainerColor = Color.Transparent,
                            disabledContentColor = Color.White
                        ),
                    ) {
                        // The spinner is shown only during START and sits in front of the label,
                        // with 16dp of space before the text.
                        if (viewModel.stateSendLogs == StateSendLogs.START) {
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .padding(end = 16.dp)
                                    .size(20.dp),
                                color = Color.White
                            )
                        }
                        // This when has no else branch, so every StateSendLogs constant needs a
                        // branch here. Adding a constant to the enum stops this expression from
                        // compiling until a branch is added.
                        Text(
                            text = when (viewModel.stateSendLogs) {
                                StateSendLogs.INIT -> stringResource(id = R.string.send_logs_send_button)
                                StateSendLogs.START -> stringResource(id = R.string.send_logs_send_start)
                                StateSendLogs.SUCCESS -> stringResource(id = R.string.send_logs_send_success)
                                StateSendLogs.FAILURE -> stringResource(id = R.string.send_logs_send_failure)
                            },
                            lineHeight = 14.nonScaledSp,
                            fontSize = 14.nonScaledSp
                        )
                    }

                    // Dim the button while sending or after the result is known
                    val state = viewModel.stateSendLogs
                    // Because the Box was already measured while the state was INIT,
                    // sendButtonSize already holds the real height when the state first leaves
                    // INIT. The overlay therefore covers the button from its first frame, not
                    // starting at zero height. The condition lists every state except INIT, which
                    // is the same set in which the button above is disabled.
                    if (state == StateSendLogs.START
                        || state == StateSendLogs.SUCCESS
                        || state == StateSendLogs.FAILURE
                    ) {
                        // The overlay is drawn after the Button inside the same Box, so it stacks
                        // on top of it. Its minimum height comes from the Box's measured pixel
                        // height, converted to dp, so the dim layer covers the whole button area.
                        // Before the first measurement sendButtonSize is IntSize.Zero, so the overlay
                        // starts at zero minimum height.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = sendButtonSize.height.toDp())
                                .background(Color.Black.copy(alpha = 0.3f), RoundedCornerShape(6.dp))
                        ) {
                        }
                    }
                }

                // The support button is always enabled, whatever the send state, so support can be
                // reached while a send is running or after it fails. Padding comes before
                // background, so the secondary colour fills only the inset area, and the
                // transparent container lets that colour show.
                Button(
                    onClick = { viewModel.supportAction.invoke() },
                    modifier = Modifier
                        .padding(start = 15.dp, end = 15.dp, bottom = 15.dp)
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.secondary, RoundedCornerShape(6.dp)),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = Color.White
                    )
                ) {
                    // The button's text takes only the button's content colour, which is white
                    // here, since no colour is given on the Text itself.
                    Text(
                        text = stringResource(R.string.send_logs_support_button)
                    )
                }
            }
        }
    }
}

/**
 * This preview builds the dialog with a default view model, so it shows whatever state that
 * constructor sets up.
 */
@Preview
@Composable
internal fun SendLogsFragmentComposePreview() {
    SdkTheme {
        // The view model is created directly, with no factory or saved state, which is enough to
        // show its default fields.
        SendLogsFragmentCompose(SendLogsViewModel())
    }
}

/**
 * This second preview has the same code as the one above. It sets no locale or configuration of
 * its own, so any difference between the two comes from the preview environment.
 */
@Preview
@Composable
internal fun SendLogsFragmentComposeRuPreview() {
    SdkTheme {
        // It gets a separate fresh view model, so state in one preview never carries into the
        // other.
        SendLogsFragmentCompose(SendLogsViewModel())
    }
}
