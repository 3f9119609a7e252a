/*
 * Holds what a profile dialog reads, with no logic of its own: the account, helpers for dialogs,
 * support and base operations, a profile-actions listener, the pending deletion type (account by
 * default) and a dismiss callback.
 */
package com.fensavik.authorize.dialogs.view_models

import androidx.lifecycle.ViewModel

import com.fensavik.authorize.account.Account
import com.fensavik.authorize.dialogs.DeleteType
import com.fensavik.authorize.dialogs.DialogsUtils
import com.fensavik.authorize.dialogs.actions_listener.ProfileActionsListener
import com.fensavik.authorize.support.SupportFunction
import com.fensavik.base.BaseManager

class ProfileViewModel : ViewModel() {

    var dialogsUtils: DialogsUtils? = null
    var account: Account? = null
    var baseManager: BaseManager? = null
    var support: SupportFunction? = null
    var profileActionsListener: ProfileActionsListener? = null
    var typeDeleted = DeleteType.ACCOUNT
    var dismissDialog: () -> Unit = {}
}
