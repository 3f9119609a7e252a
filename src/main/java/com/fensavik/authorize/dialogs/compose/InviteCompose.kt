/*
 * Shows the invite dialog in a card that is at least as wide as the EULA dialog minimum. The logos
 * come from a fixed, ordered map. A logo is drawn only when socialNetworkManager returns a
 * SocialFunction for that network with invites enabled. The cancel paths run cancelAction and then
 * dismissDialog, while a logo tap opens the invite screen and only dismisses.
 */
package com.fensavik.authorize.dialogs.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.fensavik.authorize.R
import com.fensavik.authorize.dialogs.Dimens
import com.fensavik.authorize.dialogs.view_models.InviteViewModel
import com.fensavik.authorize.social_networks.utils.Platform101XPSNType

/** The networks that can invite (the ones bound as SocialFunction) and their logos. */
private val inviteLogos = mapOf(Platform101XPSNType.VK to R.mipmap.logo_vk, Platform101XPSNType.OK to R.mipmap.logo_od,
    Platform101XPSNType.FACEBOOK to R.mipmap.logo_fb)

/**
 * The invite dialog: one logo per network whose invites are enabled, a tap opening that network's
 * invite screen; back press and its cancel button run the caller's cancel action, then close it.
 */
@Composable
internal fun InviteCompose(viewModel: InviteViewModel) {
    // Used by both onDismissRequest and the cancel button; with Compose Dialog defaults, a tap
    // outside the card takes this path too.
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
            // mapOf keeps insertion order, so the logos appear as VK, then OK, then FACEBOOK; if
            // none is enabled, only the title and the cancel button show.
            inviteLogos.forEach { (type, logo) ->
                val network = viewModel.socialNetworkManager?.getSocialFunction(type)
                // The == true check treats a null socialNetworkManager or a missing network as
                // disabled, and it lets network be used below without a null check.
                if (network?.isEnabledInviteFriends() == true) Image(
                    painter = painterResource(logo),
                    contentDescription = type.type,
                    modifier = Modifier.padding(Dimens.p101xp_eula_licence_margin).clickable {
                        // Opening the invite screen skips cancelAction, so the caller's cancel
                        // action runs only on the cancel paths.
                        network.inviteFriendsShowDialog()
                        viewModel.dismissDialog()
                    }
                )
            }
            TextButton(onClick = onCancel) { AuthorizeCancelLabel() }
        }
    }
}
