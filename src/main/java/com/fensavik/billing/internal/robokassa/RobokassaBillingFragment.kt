/*
 * Shows the billing screen as a full-screen, frameless dialog whose content is drawn with Compose.
 * A view model scoped to this fragment is shared by all three steps: onCreate gives it a close
 * callback, onCreateDialog styles the window by API level, and onCreateView renders
 * RobokassaBillingCompose against that same view model.
 */
package com.fensavik.billing.internal.robokassa

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.fensavik.authorize.dialogs.DialogsUtils
import com.fensavik.authorize.dialogs.SdkTheme

internal class RobokassaBillingFragment : DialogFragment() {

    private val viewModel: RobokassaBillingViewModel by viewModels()

    private val versionAndroidSDK: Int
        get() = Build.VERSION.SDK_INT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is set again in each onCreate, so a fragment recreated after a
        // configuration change replaces the one the surviving view model held.
        // dismissAllowingStateLoss lets the dialog close even after state has been saved, and
        // clearing webView drops the view model's reference to it.
        viewModel.dismissDialog = {
            dismissAllowingStateLoss()
            viewModel.webView = null
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setStyle has to run before super.onCreateDialog, because the style is read when the
        // dialog is built.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_NoTitleBar)
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.run {
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
            )
            if (versionAndroidSDK >= Build.VERSION_CODES.LOLLIPOP) {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                navigationBarColor = Color.White.toArgb()

                if (versionAndroidSDK >= Build.VERSION_CODES.O) {
                    // Assigning the flag replaces every other visibility flag, so only dark
                    // navigation icons on the white bar remain.
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                } else {
                    addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                }
                if (versionAndroidSDK >= Build.VERSION_CODES.P) {
                    navigationBarDividerColor = DialogsUtils.navigationBarDividerColor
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
        return ComposeView(context = requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view detaches.
            setViewCompositionStrategy(strategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SdkTheme {
                    RobokassaBillingCompose(viewModel = viewModel)
                }
            }
        }
    }
}
