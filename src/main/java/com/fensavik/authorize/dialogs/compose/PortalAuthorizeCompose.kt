/*
 * Fills the screen with the WebView that the view model builds and sends the system back press to
 * the view model's cancelDialog. The factory lambda runs only when the AndroidView first enters
 * the composition, so the WebView is created once. Later recompositions only run the update block,
 * which logs the current url and does not reload the page.
 */
package com.fensavik.authorize.dialogs.compose

import android.annotation.SuppressLint
import android.util.Log
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.fensavik.authorize.dialogs.SdkTheme
import com.fensavik.authorize.dialogs.view_models.PortalAuthorizeViewModel

@SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
@Composable
fun PortalAuthorizeCompose(viewModel: PortalAuthorizeViewModel) {
    val context = LocalContext.current
    // Enabled with true, so every back press goes to cancelDialog instead of the host's normal
    // back navigation.
    BackHandler(true) { viewModel.cancelDialog() }

    AndroidView(
        factory = { viewModel.initWebView(context) },
        modifier = Modifier.fillMaxSize(),
        update = { webView: WebView ->
            Log.d("EXAMPLESOFT AUTHORIZATION", "PortalAuthorizeCompose update url:${viewModel.url}")
        }
    )
}

@Preview
@Composable
fun PortalAuthorizeComposePreview() {
    val viewModel = viewModel<PortalAuthorizeViewModel>()
    SdkTheme { PortalAuthorizeCompose(viewModel) }
}
