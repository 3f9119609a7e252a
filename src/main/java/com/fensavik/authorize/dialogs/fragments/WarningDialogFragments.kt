/*
 * Shows the warning dialog as Compose content inside a DialogFragment, driven by a
 * WarningViewModel shared with the host activity. onCreate gives the view model a dismiss callback
 * and stores this fragment in the dialogsFragment slot at DIALOG_WARNING's ordinal, and onDestroy
 * clears that slot.
 */
package com.fensavik.authorize.dialogs.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.fensavik.authorize.dialogs.DialogType
import com.fensavik.authorize.dialogs.SdkTheme
import com.fensavik.authorize.dialogs.compose.WarningCompose
import com.fensavik.authorize.dialogs.view_models.WarningViewModel

class WarningDialogFragments : DialogFragment() {
    /**
     * Scoped to the activity, so fields set on it elsewhere, such as dialogsUtils, are visible
     * here.
     */
    private val viewModel: WarningViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // dismissAllowingStateLoss lets the view model close the dialog even after the activity
        // state is saved.
        viewModel.dismissDialog = { dismissAllowingStateLoss() }
        viewModel.dialogsUtils?.dialogsFragment?.set(DialogType.DIALOG_WARNING.ordinal, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition together with the fragment's view, not the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { SdkTheme { WarningCompose(viewModel) } }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.dialogsUtils?.dialogsFragment?.set(DialogType.DIALOG_WARNING.ordinal, null)
    }
}
