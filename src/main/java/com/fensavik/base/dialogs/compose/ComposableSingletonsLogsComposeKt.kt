package com.fensavik.base.dialogs.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.fensavik.base.R
import com.fensavik.base.getNonScaledSp

/** Shared composable content used by the logs dialog. */
internal object `ComposableSingletons$LogsComposeKt` {
  /**
   * Same fixed 15-unit size as the "no" label, so the two buttons match.
   */
  private var lambda_1: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(
        R.string.yes_button
      ),
      fontSize = getNonScaledSp(15),
      lineHeight = getNonScaledSp(15)
    )
  }

  private var lambda_2: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(
        R.string.no_button
      ),
      fontSize = getNonScaledSp(15),
      lineHeight = getNonScaledSp(15)
    )
  }

  /**
   * The view model is scoped to the nearest LocalViewModelStoreOwner, so recomposition gets the
   * same instance back rather than a new one.
   */
  private var lambda_3: @Composable () -> Unit = {
    LogsFragmentCompose(
      viewModel(
        viewModelStoreOwner = LocalViewModelStoreOwner.current ?: error(
          "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        )
      )
    )
  }

  /**
   * Accessors expose the lambdas read-only, so callers reuse them instead of allocating a new
   * lambda each time.
   */
  internal val `lambda-1`: @Composable RowScope.() -> Unit
    get() = `ComposableSingletons$LogsComposeKt`.lambda_1

  internal val `lambda-2`: @Composable RowScope.() -> Unit
    get() = `ComposableSingletons$LogsComposeKt`.lambda_2

  internal val `lambda-3`: @Composable () -> Unit
    get() = `ComposableSingletons$LogsComposeKt`.lambda_3
}
