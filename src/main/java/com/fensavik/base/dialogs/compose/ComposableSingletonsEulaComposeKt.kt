package com.fensavik.base.dialogs.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.fensavik.base.R
import com.fensavik.base.getNonScaledSp

/** Shared composable content used by the EULA dialog. */
internal object `ComposableSingletons$EulaComposeKt` {
  /**
   * Font size and line height both use getNonScaledSp(15), so the label keeps one size whatever
   * the system font scale is.
   */
  private var lambda_1: @Composable RowScope.() -> Unit = {
    Text(
      text = "OK",
      fontSize = getNonScaledSp(15),
      lineHeight = getNonScaledSp(15)
    )
  }

  /**
   * Colour comes from the theme colour scheme rather than a fixed value, so it follows the active
   * MaterialTheme.
   */
  private var lambda_2: @Composable () -> Unit = {
    Text(
      text = stringResource(
        R.string.eula_browser_alert_text
      ),
      color = MaterialTheme.colorScheme.r(),
      fontSize = getNonScaledSp(15),
      lineHeight = getNonScaledSp(15)
    )
  }

  /**
   * Size and line height are kept equal at 12, so the text gets no extra line spacing.
   */
  private var lambda_3: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(
        R.string.eula_read_text
      ),
      color = MaterialTheme.colorScheme.p(),
      fontWeight = FontWeight.a(),
      textAlign = TextAlign.a(),
      fontSize = getNonScaledSp(12),
      lineHeight = getNonScaledSp(12)
    )
  }

  /**
   * Fails at composition with an error when no ViewModelStoreOwner is in scope, instead of
   * building the view model with no owner.
   */
  private var lambda_4: @Composable () -> Unit = {
    EulaWarningCompose(
      viewModel(
        viewModelStoreOwner = LocalViewModelStoreOwner.current ?: error(
          "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        )
      ), rememberNavController()
    )
  }

  /**
   * Read-only accessor, so callers share the one lambda instance and can't replace it.
   */
  internal val `lambda-1`: @Composable RowScope.() -> Unit
    get() = `ComposableSingletons$EulaComposeKt`.lambda_1

  internal val `lambda-2`: @Composable () -> Unit
    get() = `ComposableSingletons$EulaComposeKt`.lambda_2

  internal val `lambda-3`: @Composable RowScope.() -> Unit
    get() = `ComposableSingletons$EulaComposeKt`.lambda_3

  internal val `lambda-4`: @Composable () -> Unit
    get() = `ComposableSingletons$EulaComposeKt`.lambda_4
}
