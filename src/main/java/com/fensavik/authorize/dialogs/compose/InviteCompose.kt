package com.fensavik.authorize.dialogs.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.fensavik.authorize.R
import com.fensavik.authorize.dialogs.Dimens
import com.fensavik.authorize.dialogs.view_models.InviteViewModel

/**
 * The invite dialog: back press and its cancel button run the caller's cancel action, then close it.
 */
@Composable
internal fun InviteCompose(viewModel: InviteViewModel) {
    val onCancel = {
        viewModel.cancelAction()
        viewModel.dismissDialog()
    }
    Dialog(onDismissRequest = onCancel) {
        Card(
            modifier = Modifier.widthIn(min = Dimens.p101xp_eula_dialog_min_width),
            shape = RoundedCornerShape(6.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
        ) {
            Text(
                text = stringResource(R.string.invite_friends),
                modifier = Modifier.padding(Dimens.p101xp_eula_licence_margin),
                color = MaterialTheme.colorScheme.onSurface
            )
            TextButton(onClick = onCancel) { AuthorizeComposeLambda2() }
        }
    }
}
