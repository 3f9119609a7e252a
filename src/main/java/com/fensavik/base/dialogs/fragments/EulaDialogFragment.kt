/*
 * Shows the EULA in a dialog whose Compose content moves between an agreement screen and a warning
 * screen through a navigation host. On creation the fragment gives the activity-scoped view model
 * a dismiss callback. It also stores itself in the view model's dialogsFragment table at the
 * DIALOG_EULA ordinal, and onDestroy empties that slot again. Both screens get the same view model
 * and nav controller, so they handle navigation and closing.
 */
package com.fensavik.base.dialogs.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.fensavik.base.dialogs.DialogType
import com.fensavik.base.dialogs.SdkTheme
import com.fensavik.base.dialogs.compose.EulaCompose
import com.fensavik.base.dialogs.compose.EulaWarningCompose
import com.fensavik.base.dialogs.view_models.EulaViewModel

class EulaDialogFragment : DialogFragment() {
    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same activity
     * and outlives this fragment.
     */
    internal val viewModel: EulaViewModel by activityViewModels()

    companion object {
        const val EULA_DIALOG = "eula_dialog"
        const val EULA_WARNING = "eula_warning"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Allowing state loss lets the screens close the dialog even after the activity has saved
        // its state.
        viewModel.dismiss = {
            Log.d("SDK BASE", "Dismiss fragment EULA EulaDialogFragment")
            this.dismissAllowingStateLoss()
        }
        // If dialogsUtils or dialogsFragment is null, the safe calls skip registration without
        // error.
        viewModel.dialogsUtils?.dialogsFragment?.set(DialogType.DIALOG_EULA.ordinal, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the window detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                val navController = rememberNavController()
                SdkTheme {
                    // Routes are the companion constants, so navigation targets must use the same
                    // strings.
                    NavHost(
                        navController = navController, startDestination = EULA_DIALOG
                    ) {
                        composable(EULA_DIALOG) {
                            EulaCompose(viewModel, navController)
                        }
                        composable(EULA_WARNING) {
                            EulaWarningCompose(viewModel, navController)
                        }
                    }
                }
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the slot so the table no longer holds this destroyed fragment.
        viewModel.dialogsUtils?.dialogsFragment?.set(DialogType.DIALOG_EULA.ordinal,  null)
    }
}
