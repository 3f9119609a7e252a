package com.fensavik.authorize.dialogs.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import com.fensavik.authorize.dialogs.SdkTheme

/**
 * Progress dialog composables. There is no visible way here for the user to close it.
 */
@Composable
fun ProgressCompose() {
    // The dismiss callback is remembered so it is created only once per composition
    val onDismissRequest = remember {
        // The callback does nothing, so dismiss requests such as back presses or outside
        // taps leave the dialog open.
        {}
    }
    // The dialog shows for as long as this composable stays in composition. The caller hides the
    // spinner by no longer calling it, since dismiss requests are ignored.
    Dialog(onDismissRequest) { ProgressContent() }
}

/**
 * Preview entry. Wraps the dialog in SdkTheme.
 */
@Preview
@Composable
fun ProgressComposePreview() {
    // SdkTheme supplies the colours that ProgressContent reads from MaterialTheme.
    SdkTheme { ProgressComposePreviewContent() }
}
