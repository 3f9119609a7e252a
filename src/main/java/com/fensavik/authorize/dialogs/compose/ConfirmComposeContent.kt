/*
 * Shows a confirmation body that asks the user to confirm deleting either an account or a
 * character, picking the message from the view model's typeDeleted. The class holds a
 * ProfileViewModel and a NavHostController, and its composable invoke draws a title, a divider,
 * the message and a row of two buttons. Confirm calls deleteConfirmed, which fires the listener
 * callback that matches typeDeleted and then dismisses the dialog. Deny navigates to the
 * "dialog_profile" route. typeDeleted is read once while composing, to choose the text, and again
 * at click time, to choose the action.
 */
package com.fensavik.authorize.dialogs.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.fensavik.authorize.R
import com.fensavik.authorize.dialogs.DeleteType
import com.fensavik.authorize.dialogs.Dimens
import com.fensavik.authorize.dialogs.view_models.ProfileViewModel
import com.fensavik.base.nonScaledSp

/**
 * Holds no state of its own; every decision is read from viewModel or handed to navController when
 * the user acts.
 */
internal class ConfirmComposeContent(
    private val viewModel: ProfileViewModel,
    private val navController: NavHostController
) {
    /**
     * A member extension on ColumnScope, so it can only be called from composable code where both
     * this instance and a ColumnScope receiver are in scope. It nests its own Column, and the
     * buttons' weight modifiers resolve against the inner Row.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.wrapContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title text is the same for both delete types; only the message below it changes
            // with typeDeleted.
            Text(
                text = stringResource(id = R.string.confirm_delete_account_title),
                modifier = Modifier
                    .padding(
                        top = Dimens.p101xp_eula_licence_margin,
                        bottom = Dimens.p101xp_eula_licence_margin
                    )
                    .wrapContentHeight()
                    .fillMaxWidth(),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 16.nonScaledSp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 16.nonScaledSp,
            )
            Divider(
                modifier = Modifier
                    .padding(
                        start = 15.dp,
                        end = 15.dp
                    ),
                thickness = 1.dp,
                color = MaterialTheme.colorScheme.outlineVariant
            )
            // This when covers both DeleteType values with no else branch, so adding a new value
            // needs a branch here and in deleteConfirmed before the code compiles.
            val message = when (viewModel.typeDeleted) {
                DeleteType.ACCOUNT -> stringResource(R.string.confirm_delete_account_text)
                DeleteType.CHARACTER -> stringResource(R.string.confirm_delete_character_text)
            }
            Text(
                text = message,
                modifier = Modifier
                    .padding(
                        start = Dimens.p101xp_eula_licence_margin,
                        top = 8.dp,
                        end = Dimens.p101xp_eula_licence_margin
                    )
                    .wrapContentSize(),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 14.nonScaledSp,
                textAlign = TextAlign.Center,
                lineHeight = 14.nonScaledSp,
            )
            // SpaceBetween has no visible effect here because both children take weight(1f). The
            // leftover width is split evenly, and the paddings mirror each other: 32 dp on the
            // outer edge and 6 dp on the inner edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimens.p101xp_eula_licence_margin),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Confirming is the only path here that triggers a delete callback. Both buttons
                // are fixed at 42 dp high, so the label is limited to one line.
                Button(
                    onClick = { deleteConfirmed(viewModel) },
                    modifier = Modifier
                        .padding(
                            start = 32.dp,
                            top = 6.dp,
                            end = 6.dp,
                            bottom = 6.dp
                        )
                        .height(
                            42.dp
                        )
                        .weight(1f),
                    shape = RoundedCornerShape(2.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.error,
                        contentColor = Color.White
                    ),
                    border = BorderStroke(1.dp, Color.White),
                ) {
                    // The font size steps with the current screen width in dp. For example, 80 dp
                    // falls in 51..100 and gives 12, while 360 dp goes to else and gives 14.
                    // maxLines 1 with Ellipsis truncates a long label instead of wrapping it
                    // inside the fixed height.
                    Text(
                        text = stringResource(R.string.confirm),
                        fontSize = when (LocalConfiguration.current.screenWidthDp) {
                            in 0..50 -> 8
                            in 51..100 -> 12
                            else -> 14
                        }.nonScaledSp,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        color = Color(
                            red = 0xFF,
                            blue = 0,
                            green = 0
                        ),
                        textDecoration = TextDecoration.Underline,
                        textAlign = TextAlign.Center
                    )


                }

                // Denying never touches the view model; it only navigates, so no delete callback
                // fires on this path.
                TextButton(
                    onClick = { openProfileDialog(navController) },
                    modifier = Modifier
                        .padding(
                            start = 6.dp,
                            top = 6.dp,
                            end = 32.dp,
                            bottom = 6.dp
                        )
                        .height(42.dp)
                        .weight(1f),
                    shape = RoundedCornerShape(2.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.secondary,
                        contentColor = Color.Black
                    ),
                ) {
                    // Uses the same width-based size steps as the confirm label, so both buttons
                    // shrink together on narrow screens.
                    Text(
                        text = stringResource(R.string.deny),
                        fontWeight = FontWeight.SemiBold,
                        fontSize = when (LocalConfiguration.current.screenWidthDp) {
                            in 0..50 -> 8
                            in 51..100 -> 12
                            else -> 14
                        }.nonScaledSp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        color = Color(
                            red = 0xFF,
                            blue = 0,
                            green = 0x7E
                        ),
                        textDecoration = TextDecoration.Underline,
                        textAlign = TextAlign.Center
                    )

                }
            }
        }
    }

    /**
     * Receives the same viewModel as the class field. The listener is nullable: when it is null,
     * the ?. skips the callback, but dismissDialog on the next step still runs and the dialog
     * closes without a delete.
     */
    private fun deleteConfirmed(viewModel: ProfileViewModel) {
        when (viewModel.typeDeleted) {
            DeleteType.ACCOUNT -> viewModel.profileActionsListener?.onDeleteAccountClick()
            DeleteType.CHARACTER -> viewModel.profileActionsListener?.onDeleteCharacterClick()
        }
        // Runs after the callback, so the listener is invoked while the dialog is still shown.
        viewModel.dismissDialog()
    }

    /**
     * Navigates by route string, which must match a destination registered in the graph;
     * NavController.navigate throws IllegalArgumentException for an unknown route. It pushes the
     * profile dialog onto the back stack rather than popping this one.
     */
    private fun openProfileDialog(navController: NavHostController) {
        navController.navigate("dialog_profile")
    }
}
