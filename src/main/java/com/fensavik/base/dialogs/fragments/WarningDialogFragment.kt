/*
 * Shows the warning screen as a dialog whose Compose content is driven by a WarningViewModel
 * shared with the host activity. In onCreate the fragment gives that ViewModel a way to dismiss
 * the dialog and records itself in the dialogsUtils fragment slots at the DIALOG_WARNING ordinal.
 * onDestroy sets that slot back to null, which keeps registration and teardown paired.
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
import com.fensavik.base.dialogs.compose.WarningFragmentCompose
import com.fensavik.base.dialogs.view_models.WarningViewModel

class WarningDialogFragment : DialogFragment() {

    /**
     * The ViewModel is scoped to the activity, not the fragment, so its state is shared with the
     * code that shows the dialog.
     */
    private val viewModel: WarningViewModel by activityViewModels<WarningViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Let the shared ViewModel close this dialog
        viewModel.dismiss = {
            this@WarningDialogFragment.dismissAllowingStateLoss()
        }

        // Save a reference to this fragment using its ordinal type
        viewModel.dialogsUtils?.dialogsFragment?.set(
            DialogType.DIALOG_WARNING.ordinal,
            this@WarningDialogFragment
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view tree lifecycle is destroyed,
            // matching the dialog view's lifetime.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                SdkTheme {
                    WarningFragmentCompose(viewModel)
                }
            }
        }
    }

    /**
     * The slot is cleared here because onCreate filled it, so no stale fragment stays registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Clear the saved reference to this fragment
        viewModel.dialogsUtils?.dialogsFragment?.set(DialogType.DIALOG_WARNING.ordinal, null)
    }
}
