/*
 * Composable dialogs for a profile flow: the main profile dialog, plus EULA-warning, attention,
 * confirm and choose-delete dialogs that all lead back to the "dialog_profile" navigation route.
 * Every dialog closes on back press but ignores taps outside it. Except for the EULA warning,
 * which is an AlertDialog, each one places its body in a rounded, surface-coloured Card inside a
 * Dialog. The profile dialog alone closes through the view model: it first notifies the optional
 * action listener, then calls dismissDialog(). The previews build a ProfileViewModel, fill in a
 * support stub and an Account where needed, and render inside SdkTheme.
 */
package com.fensavik.authorize.dialogs.compose

import android.content.res.Configuration
import android.content.res.Configuration.UI_MODE_NIGHT_NO
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.fensavik.authorize.R
import com.fensavik.authorize.account.Account
import com.fensavik.authorize.dialogs.Dimens
import com.fensavik.authorize.dialogs.SdkTheme
import com.fensavik.authorize.dialogs.view_models.ProfileViewModel
import com.fensavik.authorize.support.SupportFunction

// region Profile dialog
@Composable
internal fun ProfileCompose(viewModel: ProfileViewModel, navController: NavHostController) {
    // The context and configuration are read here from composition locals so they can be passed
    // into ProfileComposeContent, which is constructed outside a composable scope.
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // Order matters on dismiss: the listener hears onCloseClick before dismissDialog() runs. The
    // ?. call skips the notification when no listener is set.
    Dialog(
        onDismissRequest = {
            viewModel.profileActionsListener?.onCloseClick()
            viewModel.dismissDialog()
        },
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false)
    ) {
        // The minimum width grows by 40dp in landscape; with a fixed width W, landscape gives
        // W+40dp and portrait gives W. verticalScroll lets the card scroll when its content is
        // taller than the dialog window. padding(0.dp) adds no space.
        Card(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .widthIn(min = Dimens.authorize_dialog_fixed_width +
                        (if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 40 else 0).dp)
                .padding(0.dp),
            shape = RoundedCornerShape(6.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
        ) {
            // A new ProfileComposeContent is built from the view model, configuration, context and
            // nav controller on each recomposition of the Card body. Its invoke() is then called
            // to draw the dialog body.
            with(ProfileComposeContent(viewModel, configuration, context, navController)) { invoke() }
        }
    }
}

@Preview
@Composable
internal fun ProfileComposePreview() {
    // The support stub and the non-null account are set before ProfileCompose runs, so the preview
    // shows the support entry and the account's rows.
    val viewModel: ProfileViewModel = viewModel()
    viewModel.apply {
        support = object : SupportFunction {
            override fun updateDataFromConfig() {}
            override fun isEnabled() = true
            override fun isInitialized() = true
            override fun showSupportForm() {}
            override fun initialize() {}
        }

        account = Account(1231231, 3333, 2222, 4444, "Sample User", "url://", false)
    }
    val navController = rememberNavController()
    SdkTheme {
        ProfileCompose(viewModel, navController)
    }
}

@FontScalePreviews
@Preview
@Composable
internal fun ProfileComposePreviewGuest() {
    val viewModel: ProfileViewModel = viewModel()
    viewModel.apply {
        support = object : SupportFunction {
            override fun updateDataFromConfig() {}
            override fun isEnabled() = true
            override fun isInitialized() = true
            override fun showSupportForm() {}
            override fun initialize() {}
        }

        // This preview differs from ProfileComposePreview only in the last Account argument, true
        // instead of false, so it shows the other state of the account rows.
        account = Account(1231231, 3333, 2222, 4444, "Sample User", "url://", true)
    }
    val navController = rememberNavController()
    SdkTheme {
        ProfileCompose(viewModel, navController)
    }
}

/**
 * The extra 40 in widthDp equals the 40dp that ProfileCompose adds to the card's minimum width in
 * landscape, so the wider card fits the preview canvas.
 */
@Preview(
    uiMode = UI_MODE_NIGHT_NO,
    showBackground = false,
    widthDp = 285 + 40,
    heightDp = 480,
)
@Composable
internal fun ProfileComposePreviewGuestLandscape() {
    val viewModel: ProfileViewModel = viewModel()
    viewModel.apply {
        support = object : SupportFunction {
            override fun updateDataFromConfig() {}
            override fun isEnabled() = true
            override fun isInitialized() = true
            override fun showSupportForm() {}
            override fun initialize() {}
        }

        account = Account(1231231, 3333, 2222, 4444, "Sample User", "url://", true)
    }
    val navController = rememberNavController()
    SdkTheme {
        ProfileCompose(viewModel, navController)
    }
}
// endregion

@Composable
internal fun EulaWarningCompose(viewModel: ProfileViewModel, navController: NavHostController) {
    // Both dismissing and OK navigate to "dialog_profile" rather than only closing this dialog, so
    // the user returns to the profile dialog. The view model is not read here.
    AlertDialog(
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false),
        onDismissRequest = { navController.navigate("dialog_profile") },
        confirmButton = {
            Button(
                onClick = { navController.navigate("dialog_profile") },
                modifier = Modifier
                    .padding(10.dp)
                    .height(42.dp)
                    .width(64.dp),
                shape = RoundedCornerShape(2.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.secondary,
                    contentColor = Color.White
                )
            ) {
                // The OK button has a fixed 64x42dp size inside 10dp padding, so a long
                // translation of this string has no room to grow.
                Text(text = stringResource(id = R.string.p101xp_ok))
            }
        },
        text = {
            Text(text = stringResource(id = R.string.p101xp_eula_warning))
        }
    )
}

@Preview
@Composable
internal fun EulaWarningComposePreview() {
    val navController = rememberNavController()
    val viewModel: ProfileViewModel = viewModel()
    SdkTheme {
        EulaWarningCompose(viewModel, navController)
    }
}

@Composable
internal fun AttentionCompose(viewModel: ProfileViewModel, navController: NavHostController) {
    // Like the EULA warning, this dialog returns to the profile route on dismiss instead of
    // calling the view model's dismissDialog().
    Dialog(
        onDismissRequest = { navController.navigate("dialog_profile") },
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false)
    ) {
        Card(
            modifier = Modifier
                .wrapContentSize()
                .widthIn(min = Dimens.p101xp_eula_dialog_min_width)
                .padding(0.dp),
            shape = RoundedCornerShape(6.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
        ) {
            // attentionCardContent returns a composable lambda, and the trailing () invokes it at
            // once inside the Card. Only the nav controller is passed to it.
            attentionCardContent(navController)()
        }
    }
}

@Preview
@Composable
internal fun AttentionComposePreview() {
    val navController = rememberNavController()
    val viewModel: ProfileViewModel = viewModel()
    SdkTheme {
        AttentionCompose(viewModel, navController)
    }
}

@Preview
@Composable
internal fun ConfirmComposePreview() {
    // The preview passes a fresh view model with no account or support set, so
    // ConfirmComposeContent renders from the view model's defaults.
    val navController = rememberNavController()
    val viewModel: ProfileViewModel = viewModel()
    SdkTheme {
        ConfirmCompose(viewModel, navController)
    }
}

@Composable
internal fun ConfirmCompose(viewModel: ProfileViewModel, navController: NavHostController) {
    // Dismissing goes back to the profile route, the same as the attention and choose-delete
    // dialogs.
    Dialog(
        onDismissRequest = { navController.navigate("dialog_profile") },
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false)
    ) {
        Card(
            modifier = Modifier
                .wrapContentSize()
                .widthIn(min = Dimens.p101xp_eula_dialog_min_width)
                .padding(0.dp),
            shape = RoundedCornerShape(6.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
        ) {
            // This uses the same build-then-invoke pattern as the profile dialog:
            // ConfirmComposeContent receives the view model and nav controller, and invoke() draws
            // the body.
            with(ConfirmComposeContent(viewModel, navController)) { invoke() }
        }
    }
}

@Composable
internal fun ChooseDeleteCompose(viewModel: ProfileViewModel, navController: NavHostController) {
    Dialog(
        onDismissRequest = { navController.navigate("dialog_profile") },
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false)
    ) {
        Card(
            modifier = Modifier
                .wrapContentSize()
                .widthIn(min = Dimens.p101xp_eula_dialog_min_width)
                .padding(0.dp),
            shape = RoundedCornerShape(6.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
        ) {
            // Unlike the other bodies, ChooseDeleteContent is called directly as a composable. It
            // takes the nav controller first and the view model second.
            ChooseDeleteContent(navController, viewModel)
        }
    }
}

@Preview
@Composable
internal fun ChooseDeleteComposePreview() {
    val navController = rememberNavController()
    // No account is assigned here, so the preview shows the delete-choice dialog with the view
    // model's initial state.
    val viewModel: ProfileViewModel = viewModel()
    SdkTheme {
        ChooseDeleteCompose(viewModel, navController)
    }
}
