/*
 * Holds the invite dialog's collaborators and two callbacks, which stay no-ops until the owner
 * assigns them.
 */
package com.fensavik.authorize.dialogs.view_models

import androidx.lifecycle.ViewModel
import com.fensavik.authorize.dialogs.DialogsUtils
import com.fensavik.authorize.social_networks.SocialNetworkManager

class InviteViewModel : ViewModel() {
    var socialNetworkManager: SocialNetworkManager? = null
    var dialogsUtils: DialogsUtils? = null
    var dismissDialog: () -> Unit = {}
    var cancelAction: () -> Unit = {}
}
