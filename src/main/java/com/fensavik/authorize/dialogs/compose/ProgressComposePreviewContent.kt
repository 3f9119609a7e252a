/*
 * Wraps a single call to ProgressCompose with no arguments.
 */
package com.fensavik.authorize.dialogs.compose

import androidx.compose.runtime.Composable

@Suppress("NOTHING_TO_INLINE")
@Composable
internal inline fun ProgressComposePreviewContent() {
    ProgressCompose()
}
