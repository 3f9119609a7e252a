package com.fensavik.base.dialogs.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.fensavik.base.R
import com.fensavik.base.dialogs.view_models.WarningViewModel
import com.fensavik.base.getNonScaledSp

/** Shared composable content used by the warning dialog. */
internal object `ComposableSingletons$WarningComposeKt` {
  /**
   * Label size is fixed at 15 through getNonScaledSp, so it ignores the user's font scale.
   */
  private var lambda_1: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(
        R.string.ok_button
      ),
      fontSize = getNonScaledSp(15),
      lineHeight = getNonScaledSp(15)
    )
  }

  /**
   * Throws during composition when no ViewModelStoreOwner is provided.
   */
  private var lambda_2: @Composable () -> Unit = {
    WarningFragmentCompose(
      viewModel<WarningViewModel>(
        viewModelStoreOwner = LocalViewModelStoreOwner.current ?: error(
          "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        )
      ).apply {
        // apply runs on every recomposition, so title and message are set again each time and
        // overwrite any earlier values on the shared view model.
        setTitle("title")
        setMessage("warning message")
      }
    )
  }

  internal val `lambda-1`: @Composable RowScope.() -> Unit
    get() = `ComposableSingletons$WarningComposeKt`.lambda_1

  internal val `lambda-2`: @Composable () -> Unit
    get() = `ComposableSingletons$WarningComposeKt`.lambda_2
}
