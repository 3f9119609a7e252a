/*
 * Shows a full-screen, frameless dialog that renders the portal authorization Compose UI and
 * shares its view model with the host activity. onCreate installs dismiss and cancel callbacks on
 * that view model. Both callbacks close the dialog and clear the view model's webView, and cancel
 * also reports RESULT_CANCELED to the stored portal. onCreateDialog styles the window according to
 * the API level, and onCreateView passes the same view model to the composable.
 */
package com.fensavik.authorize.dialogs.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
import android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.fensavik.authorize.dialogs.DialogsUtils
import com.fensavik.authorize.dialogs.SdkTheme
import com.fensavik.authorize.dialogs.compose.PortalAuthorizeCompose
import com.fensavik.authorize.social_networks.components.SocialNetworkPortal
import com.fensavik.authorize.dialogs.view_models.PortalAuthorizeViewModel
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

class PortalAuthorizeDialogFragment : DialogFragment() {

    /**
     * Scoped to the activity, so the callbacks, portal and webView stored here are shared with the
     * host and survive recreation of this fragment.
     */
    internal val viewModel: PortalAuthorizeViewModel by activityViewModels()

    private val versionAndroidSDK: Int
        get() = Build.VERSION.SDK_INT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.apply {
            // dismissAllowingStateLoss lets the dialog close even after the host has saved its
            // state, where plain dismiss would throw.
            dismissDialog = {
                dismissAllowingStateLoss()
                webView = null
            }

            // Unlike dismiss, this also reports a cancelled result under
            // SocialNetworkPortal.REQUEST_CODE, and the safe call skips that report when no portal
            // is set.
            cancelDialog = {
                dismissAllowingStateLoss()
                socialNetworkPortal?.onActivityResult(
                    SocialNetworkPortal.REQUEST_CODE,
                    Activity.RESULT_CANCELED,
                    null
                )
                webView = null
            }
        }
    }

    @SuppressLint("NewApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Must run before super.onCreateDialog, which builds the dialog from the style and theme
        // in effect at that moment.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_NoTitleBar)
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.window?.let { window ->
            @Suppress("DEPRECATION")
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
            )

            // The bar colour and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS need Lollipop, and these
            // runtime checks are what the NewApi suppression relies on.
            if (versionAndroidSDK >= Build.VERSION_CODES.LOLLIPOP) {
                @Suppress("DEPRECATION")
                window.addFlags(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

                window.navigationBarColor = Color.White.toArgb()

                if (versionAndroidSDK >= Build.VERSION_CODES.O) {
                    // Light navigation bar with dark foreground
                    @Suppress("DEPRECATION")
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                } else {
                    // Translucent navigation bar
                    @Suppress("DEPRECATION")
                    window.addFlags(FLAG_TRANSLUCENT_NAVIGATION)
                }

                // navigationBarDividerColor exists only from API 28.
                if (versionAndroidSDK >= Build.VERSION_CODES.P) {
                    window.navigationBarDividerColor =
                        DialogsUtils.navigationBarDividerColor
                }
            }
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The composition is disposed when the fragment view's lifecycle is destroyed, not merely
        // when the view is detached.
        return ComposeView(requireContext()).also { composeView ->
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            composeView.setContent {
                SdkTheme {
                    PortalAuthorizeCompose(
                        viewModel = viewModel,
                    )
                }
            }
        }
    }
}
