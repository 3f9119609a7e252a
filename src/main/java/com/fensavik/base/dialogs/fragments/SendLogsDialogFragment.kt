/*
 * Shows the send-logs screen as a dialog whose Compose content works from a SendLogsViewModel
 * scoped to the host activity. In onCreate the fragment hands that ViewModel a dismiss lambda,
 * then stores itself in the dialogsUtils fragment slots under the DIALOG_SEND_LOGS ordinal.
 * onDestroy empties that same slot, so the stored entry lasts from creation to destruction.
 */
package com.fensavik.base.dialogs.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.fensavik.base.dialogs.DialogType
import com.fensavik.base.dialogs.SdkTheme
import com.fensavik.base.dialogs.compose.SendLogsFragmentCompose
import com.fensavik.base.dialogs.view_models.SendLogsViewModel

class SendLogsDialogFragment : DialogFragment() {

    /**
     * activityViewModels returns the activity's instance, so whoever opens this dialog and the
     * dialog itself read and write the same state.
     */
    private val viewModel: SendLogsViewModel by activityViewModels<SendLogsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Let the shared ViewModel close this dialog
        viewModel.dismiss = {
            this@SendLogsDialogFragment.dismissAllowingStateLoss()
        }

        // Save a reference to this fragment using its ordinal type
        viewModel.dialogsUtils?.dialogsFragment?.set(
            DialogType.DIALOG_SEND_LOGS.ordinal,
            this@SendLogsDialogFragment
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // This ties disposal of the composition to the fragment's view lifecycle, so the
            // Compose tree is released with the dialog's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                SdkTheme {
                    SendLogsFragmentCompose(viewModel)
                }
            }
        }
    }

    /**
     * This undoes the registration made in onCreate, so the slot does not keep pointing at a
     * destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Clear the saved reference to this fragment
        viewModel.dialogsUtils?.dialogsFragment?.set(DialogType.DIALOG_SEND_LOGS.ordinal, null)
    }
}
