package com.fensavik.authorize.dialogs.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import com.fensavik.authorize.dialogs.SdkTheme
import com.fensavik.authorize.dialogs.compose.ProgressCompose

class ProgressDialogFragment : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Composition is disposed with the fragment's view lifecycle.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent(themedProgressDialogContent)
    }
}

/**
 * Stateless shared body of the progress dialog. It only draws ProgressCompose.
 */
private val progressDialogContent: @Composable () -> Unit = {
    ProgressCompose()
}

/**
 * Themes progressDialogContent, so it draws the same progress dialog inside SdkTheme.
 */
private val themedProgressDialogContent: @Composable () -> Unit = {
    // Reads progressDialogContent only when invoked, after class init has finished, so it is
    // already set by then.
    SdkTheme(progressDialogContent)
}
