package com.fensavik.billing.internal.robokassa

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * The Robokassa payment screen: the view model's web view, filling the dialog.
 */
@Composable
internal fun RobokassaBillingCompose(viewModel: RobokassaBillingViewModel) {
    // AndroidView calls factory only when the view first enters composition, so the web view is
    // built from the view model once and then reused on recomposition.
    AndroidView(factory = { viewModel.initWebView(it) }, modifier = Modifier.fillMaxSize())
}
