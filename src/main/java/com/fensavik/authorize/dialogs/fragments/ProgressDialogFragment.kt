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
        setContent(lambda_2)
    }
}

/**
 * Stateless shared body for lambda_1. It only draws ProgressCompose.
 */
private val lambda_1: @Composable () -> Unit = {
    // Passes 0 as the change flags, so ProgressCompose may skip itself when nothing
    // changed.
    ProgressCompose()
}

/**
 * Body for lambda_2. It themes lambda_1, so it draws the same progress dialog inside SdkTheme.
 */
private val lambda_2: @Composable () -> Unit = {
    // Reads lambda_1 only when invoked, after class init has finished, so lambda_1 is
    // already set by then.
    SdkTheme(lambda_1)
}
