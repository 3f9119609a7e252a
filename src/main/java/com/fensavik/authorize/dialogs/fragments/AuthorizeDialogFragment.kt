/*
 * Shows the authorize dialog as a DialogFragment whose body is Compose UI driven by an
 * AuthorizeViewModel shared with the host activity. onCreate gives the view model a dismiss
 * callback and stores this fragment in the dialogsUtils slot for DIALOG_AUTHORIZE, and onDestroy
 * empties that slot.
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
import com.fensavik.authorize.dialogs.compose.AuthorizeCompose
import com.fensavik.authorize.dialogs.view_models.AuthorizeViewModel

internal class AuthorizeDialogFragment : DialogFragment() {
    /**
     * Scoped to the activity, so the activity and other fragments get this same instance.
     */
    private val viewModel: AuthorizeViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // dismissAllowingStateLoss lets the view model close the dialog even after the activity
        // has saved its state, where plain dismiss would throw.
        viewModel.dismissDialog = { dismissAllowingStateLoss() }
        viewModel.dialogsUtils?.dialogsFragment?.set(DialogType.DIALOG_AUTHORIZE.ordinal, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                SdkTheme {
                    AuthorizeCompose(viewModel)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Emptying the slot stops it from keeping a reference to this destroyed fragment.
        viewModel.dialogsUtils?.dialogsFragment?.set(DialogType.DIALOG_AUTHORIZE.ordinal, null)
    }
}
