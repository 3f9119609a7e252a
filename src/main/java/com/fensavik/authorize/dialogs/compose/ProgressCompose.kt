package com.fensavik.authorize.dialogs.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import com.fensavik.authorize.dialogs.SdkTheme

/**
 * Progress dialog composables. There is no visible way here for the user to close it.
 */
// Skips the body only when nothing changed and the composer allows skipping; any change
// flag forces a full run.
// After every run, including a skipped one, the scope is registered so the function can be
// recomposed on its own.
@Composable
fun ProgressCompose() {
    // The remembered callback is stored within this group, so the group must open before
    // the lookup and close right after it.
    // The dismiss callback is remembered so it is created only once per composition
    val onDismissRequest = remember {
        // The callback does nothing, so dismiss requests such as back presses or outside
        // taps leave the dialog open.
        {}
    }
    Dialog(onDismissRequest) { ProgressContent() }
}

/**
 * Preview entry. Wraps the dialog in SdkTheme through lambda_2.
 */
@Preview
@Composable
fun ProgressComposePreview() {
    // The value 6 is passed through unchanged as the change flags for SdkTheme.
    SdkTheme { ProgressComposePreviewContent() }
}
