/*
 * Shows the logs screen in a dialog with a single Compose screen driven by the activity-scoped
 * LogsViewModel. It follows the same registration pattern as the EULA dialog. The view model gets
 * a dismiss callback, and the fragment is stored at the DIALOG_LOGS ordinal in the dialogsFragment
 * table from onCreate until onDestroy.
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
import com.fensavik.base.dialogs.compose.LogsFragmentCompose
import com.fensavik.base.dialogs.view_models.LogsViewModel

class LogsDialogFragment : DialogFragment() {
    internal val viewModel: LogsViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Allowing state loss permits closing even after the activity's state is saved.
        viewModel.dismiss = {
            this.dismissAllowingStateLoss()
        }
        viewModel.dialogsUtils?.dialogsFragment?.set(DialogType.DIALOG_LOGS.ordinal, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                SdkTheme { LogsFragmentCompose(viewModel) }
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        // The null-safe chain does nothing when dialogsUtils or its table is absent.
        viewModel.dialogsUtils?.dialogsFragment?.set(DialogType.DIALOG_LOGS.ordinal,  null)
    }
}
