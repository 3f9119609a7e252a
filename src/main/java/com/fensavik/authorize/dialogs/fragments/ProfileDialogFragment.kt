/*
 * Hosts a Compose navigation graph of profile-related dialogs inside a DialogFragment, giving
 * every screen the same activity-scoped ProfileViewModel and NavController. onCreate gives the
 * view model a way to close this fragment and registers the fragment in the view model's dialog
 * slot. onDestroy clears that slot, so the registration lasts as long as the fragment does.
 */
package com.fensavik.authorize.dialogs.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.dialog
import androidx.navigation.compose.rememberNavController
import com.fensavik.authorize.dialogs.DialogType
import com.fensavik.authorize.dialogs.SdkTheme
import com.fensavik.authorize.dialogs.compose.AttentionCompose
import com.fensavik.authorize.dialogs.compose.ChooseDeleteCompose
import com.fensavik.authorize.dialogs.compose.ConfirmCompose
import com.fensavik.authorize.dialogs.compose.EulaWarningCompose
import com.fensavik.authorize.dialogs.compose.ProfileCompose
import com.fensavik.authorize.dialogs.view_models.ProfileViewModel

class ProfileDialogFragment : DialogFragment() {
    /**
     * Scoped to the activity, so the view model outlives this fragment and its state is shared
     * with the activity.
     */
    private val viewModel: ProfileViewModel by activityViewModels()

    companion object {
        // Route names for the NavHost below, with PROFILE_DIALOG as the start destination; they
        // must stay distinct.
        const val PROFILE_DIALOG = "dialog_profile"
        const val EULA_WARNING = "dialog_eula_warning"
        const val ATTENTION_DELETE_ACCOUNT = "dialog_attention_delete_account"
        const val CONFIRM_DELETE_ACCOUNT = "dialog_confirm_delete_account"
        const val CHOOSE_DELETE = "choose_delete"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model can close the fragment this way even after the activity has saved its
        // state, where a plain dismiss would throw.
        viewModel.dismissDialog = { dismissAllowingStateLoss() }
        // If dialogsUtils or its list is null, the fragment is not registered and nothing fails.
        viewModel.dialogsUtils?.dialogsFragment
            ?.set(DialogType.DIALOG_MANAGED_AUTHORIZE.ordinal, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Remembered, so the back stack survives recomposition; each destination below opens
            // as its own dialog window.
            val navController = rememberNavController()
            SdkTheme {
                NavHost(navController = navController, startDestination = PROFILE_DIALOG) {
                    dialog(PROFILE_DIALOG) { ProfileCompose(viewModel, navController) }
                    dialog(EULA_WARNING) { EulaWarningCompose(viewModel, navController) }
                    dialog(ATTENTION_DELETE_ACCOUNT) { AttentionCompose(viewModel, navController) }
                    dialog(CONFIRM_DELETE_ACCOUNT) { ConfirmCompose(viewModel, navController) }
                    dialog(CHOOSE_DELETE) { ChooseDeleteCompose(viewModel, navController) }
                }
            }
        }
    }

    // However the profile closes, its listener hears of it.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.profileActionsListener?.onDismissDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Empties the slot that onCreate filled, so the slot does not keep pointing at a destroyed
        // fragment.
        viewModel.dialogsUtils?.dialogsFragment
            ?.set(DialogType.DIALOG_MANAGED_AUTHORIZE.ordinal, null)
    }
}
