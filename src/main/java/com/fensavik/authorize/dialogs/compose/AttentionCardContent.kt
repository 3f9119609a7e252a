/*
 * Builds the body of a warning card about deleting the account, returned as a lambda that the
 * caller runs inside its own ColumnScope. The card stacks a bold title, a thin divider,
 * explanatory text and a row of two buttons. The red outlined button navigates to the
 * "dialog_confirm_delete_account" route and the filled button to "dialog_profile". Both go through
 * the NavHostController the caller passes in, and the card keeps no state of its own.
 */
package com.fensavik.authorize.dialogs.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.fensavik.authorize.R
import com.fensavik.authorize.dialogs.Dimens
import com.fensavik.base.nonScaledSp

/**
 * The outer function only captures navController. stringResource and MaterialTheme are read when
 * the returned lambda runs, inside whatever composition the caller places it in.
 */
@Composable
fun attentionCardContent(navController: NavHostController): @Composable ColumnScope.() -> Unit  {
    // The ColumnScope receiver is not used directly. The inner Column sets its own centring, so
    // the layout does not depend on how the caller's column arranges its children.
    return {
        Column(
            modifier = Modifier
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title size is in sp but its line height uses nonScaledSp, so the two units can
            // differ when the system font scale is not 1.
            Text(
                text = stringResource(R.string.attention_delete_account_title),
                modifier = Modifier
                    .padding(top = Dimens.p101xp_eula_licence_margin, bottom = Dimens.p101xp_eula_licence_margin)
                    .wrapContentWidth()
                    .fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 16.nonScaledSp,
            )

            // Inset by 15dp on each side, so the divider is 30dp narrower than the card.
            Divider(
                modifier = Modifier.padding(start = 15.dp, end = 15.dp),
                thickness = 1.dp,
                color = MaterialTheme.colorScheme.outline
            )

            // Both size and line height use nonScaledSp, unlike the title's sp font size.
            Text(
                text = stringResource(R.string.attention_delete_account_text),
                modifier = Modifier
                    .padding(start = Dimens.p101xp_eula_licence_margin, top = 8.dp, end = Dimens.p101xp_eula_licence_margin)
                    .wrapContentHeight(),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.nonScaledSp,
                textAlign = TextAlign.Center,
                lineHeight = 12.nonScaledSp,
            )

            // Each button has weight(1f), so the two split the row's width equally and
            // SpaceBetween has no spare space to distribute. The paddings mirror each other: 32dp
            // at each outer edge and 6dp + 6dp = 12dp between the buttons.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimens.p101xp_eula_licence_margin),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Confirms the account deletion
                OutlinedButton(
                    onClick = { navController.navigate("dialog_confirm_delete_account") },
                    modifier = Modifier
                        .padding(start = 32.dp, top = 6.dp, end = 6.dp, bottom = 6.dp)
                        .height(42.dp)
                        .weight(1f),
                    shape = RoundedCornerShape(2.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.surface,
                        contentColor = Color.Red
                    ),
                    border = BorderStroke(1.dp, Color.Red),
                )
                {
                    // This outlined button takes its colors from ButtonDefaults.buttonColors, with
                    // a surface container, red content and a separate 1dp red border.
                    Text(
                        text = stringResource(R.string.attention_delete_account_text_yes),
                        fontSize = 16.sp,
                    )
                }

                // Returns to the profile dialog
                Button(
                    onClick = { navController.navigate("dialog_profile") },
                    modifier = Modifier
                        .padding(start = 6.dp, top = 6.dp, end = 32.dp, bottom = 6.dp)
                        .height(42.dp)
                        .weight(1f),
                    shape = RoundedCornerShape(2.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.secondary,
                        contentColor = Color.White
                    ),
                )
                {
                    // Like the other button, this one reaches its target with navigate on a route
                    // string rather than popping the back stack.
                    Text(
                        text = stringResource(R.string.attention_delete_account_text_no),
                        fontSize = 16.sp,
                    )
                }
            }
        }
    }
}
