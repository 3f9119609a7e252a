/*
 * Draws the deletion choice as a centered title and three text buttons inside the caller's column.
 * Each delete button writes its DeleteType to the shared ProfileViewModel before navigating, so
 * the choice is held on the view model and not passed as a route argument.
 */
package com.fensavik.authorize.dialogs.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavHostController
import com.fensavik.authorize.R
import com.fensavik.authorize.dialogs.DeleteType
import com.fensavik.authorize.dialogs.Dimens
import com.fensavik.authorize.dialogs.view_models.ProfileViewModel

/**
 * Body of the "choose_delete" dialog: the character goes straight to the confirm dialog, the
 * account passes the attention dialog first, and cancel returns to the profile.
 */
@Composable
internal fun ColumnScope.ChooseDeleteContent(navController: NavHostController, viewModel: ProfileViewModel) {
    Text(
        text = stringResource(R.string.btn_delete_account),
        modifier = Modifier.fillMaxWidth().padding(Dimens.p101xp_eula_licence_margin),
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center
    )
    // typeDeleted must be set before navigate, so the value is already in place when the next
    // route is composed.
    TextButton(onClick = {
        viewModel.typeDeleted = DeleteType.CHARACTER
        navController.navigate("dialog_confirm_delete_account")
    }) { ChooseDeleteCharacterLabel() }
    TextButton(onClick = {
        viewModel.typeDeleted = DeleteType.ACCOUNT
        navController.navigate("dialog_attention_delete_account")
    }) { ChooseDeleteAccountLabel() }
    // Cancel navigates forward to the profile route instead of popping back, so the profile is
    // pushed as a new back-stack entry.
    TextButton(onClick = { navController.navigate("dialog_profile") }) { ProfileCancelLabel() }
}
