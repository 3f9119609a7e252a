package com.fensavik.base.dialogs.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.fensavik.base.R
import com.fensavik.base.getNonScaledSp

/** Shared composable content used by the send-logs dialog. */
internal object `ComposableSingletons$SendLogsComposeKt` {
  /**
   * Uses size 14, not the 15 of the other dialogs' buttons, and getNonScaledSp keeps it fixed when
   * the font scale changes.
   */
  private var lambda_1: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(
        R.string.send_logs_support_button
      ),
      fontSize = getNonScaledSp(14),
      lineHeight = getNonScaledSp(14)
    )
  }

  /**
   * Same body as lambda_3. Both look up the view model from the nearest owner, and composition
   * errors out if there is none.
   */
  private var lambda_2: @Composable () -> Unit = {
    SendLogsFragmentCompose(
      viewModel(
        viewModelStoreOwner = LocalViewModelStoreOwner.current ?: error(
          "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        )
      )
    )
  }

  /**
   * Identical to lambda_2, so changing one does not change the other.
   */
  private var lambda_3: @Composable () -> Unit = {
    SendLogsFragmentCompose(
      viewModel(
        viewModelStoreOwner = LocalViewModelStoreOwner.current ?: error(
          "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        )
      )
    )
  }

  /**
   * Exposed read-only so callers reuse a single lambda instance.
   */
  internal val `lambda-1`: @Composable RowScope.() -> Unit
    get() = `ComposableSingletons$SendLogsComposeKt`.lambda_1

  internal val `lambda-2`: @Composable () -> Unit
    get() = `ComposableSingletons$SendLogsComposeKt`.lambda_2

  internal val `lambda-3`: @Composable () -> Unit
    get() = `ComposableSingletons$SendLogsComposeKt`.lambda_3
}
