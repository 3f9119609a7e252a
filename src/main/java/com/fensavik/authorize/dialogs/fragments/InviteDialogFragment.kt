/*
 * Shows the invite dialog as a DialogFragment rendering InviteCompose against an InviteViewModel
 * scoped to the host activity. The slot at DIALOG_INVITE's ordinal holds this fragment from
 * onCreate until onDestroy, and the view model receives a callback that closes the dialog.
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
import com.fensavik.authorize.dialogs.compose.InviteCompose
import com.fensavik.authorize.dialogs.view_models.InviteViewModel

internal class InviteDialogFragment : DialogFragment() {
    private val viewModel: InviteViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.dismissDialog = { dismissAllowingStateLoss() }
        // If dialogsUtils or its dialogsFragment is null, the safe calls skip registration without
        // an error.
        viewModel.dialogsUtils?.dialogsFragment?.set(DialogType.DIALOG_INVITE.ordinal, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle ends, so it does not
            // outlive the view it was drawn in.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                SdkTheme {
                    InviteCompose(viewModel)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        viewModel.dialogsUtils?.dialogsFragment?.set(DialogType.DIALOG_INVITE.ordinal, null)
    }
}
