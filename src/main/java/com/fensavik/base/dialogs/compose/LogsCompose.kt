/*
 * Draws the send-logs question as a Compose dialog: a card with a title and two text buttons, with
 * strings from resources and sizes from Dimens. The dialog keeps no state of its own. Every click
 * or dismiss goes to LogsViewModel, and each button calls its action first and dismiss second.
 */
package com.fensavik.base.dialogs.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.fensavik.base.R
import com.fensavik.base.dialogs.Dimens
import com.fensavik.base.dialogs.view_models.LogsViewModel
import com.fensavik.base.nonScaledSp

/**
 * Asks whether to collect the logs; yes runs the accept action, no the cancel action, and both
 * close the dialog.
 */
@Composable
internal fun LogsFragmentCompose(viewModel: LogsViewModel) {
    // Back or a tap outside reaches only dismiss, so closing the dialog this way runs neither the
    // accept nor the cancel action.
    Dialog(onDismissRequest = { viewModel.dismiss() }) {
        // widthIn sets only a floor of Dimens.log_dialog_min_width (300.dp), so a longer title can
        // widen the card.
        Card(
            modifier = Modifier.widthIn(min = Dimens.log_dialog_min_width),
            shape = RoundedCornerShape(6.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The title uses 15.nonScaledSp, the same size as the button labels.
                Text(
                    text = stringResource(R.string.send_logs_title),
                    modifier = Modifier.padding(16.dp),
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontSize = 15.nonScaledSp,
                    textAlign = TextAlign.Center
                )
                Row(horizontalArrangement = Arrangement.SpaceEvenly) {
                    // acceptAction runs before dismiss, so the action starts before the view model
                    // is told to close.
                    TextButton(onClick = {
                        viewModel.acceptAction()
                        viewModel.dismiss()
                    }) {
                        Text(
                          text = stringResource(
                            R.string.yes_button
                          ),
                          fontSize = 15.nonScaledSp,
                          lineHeight = 15.nonScaledSp
                        )
                    }
                    // Same order as the yes button: cancelAction first, then dismiss.
                    TextButton(onClick = {
                        viewModel.cancelAction()
                        viewModel.dismiss()
                    }) {
                        Text(
                          text = stringResource(
                            R.string.no_button
                          ),
                          fontSize = 15.nonScaledSp,
                          lineHeight = 15.nonScaledSp
                        )
                    }
                }
            }
        }
    }
}
