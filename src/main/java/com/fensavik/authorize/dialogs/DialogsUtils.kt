/*
 * Wraps the shared dialog slot array together with a divider colour constant, and defines fixed
 * light and dark Material 3 colour schemes. SdkTheme picks one of the two from the system
 * dark-mode setting and applies it to the content it wraps.
 */
package com.fensavik.authorize.dialogs

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.fragment.app.DialogFragment

/**
 * Holds the slot array by reference, so it sees the same entries as every other holder of that
 * array.
 */
class DialogsUtils(
    val dialogsFragment: Array<DialogFragment?>
) {
    companion object {
        /**
         * Converted once to an ARGB Int for APIs that take a colour int rather than a Compose
         * Color.
         */
        val navigationBarDividerColor = Color(0xFFEAEEF5).toArgb()
    }
}

/**
 * Roles not named here keep the lightColorScheme defaults; the dark scheme below works the same
 * way with darkColorScheme.
 */
private val LightColorsScheme: ColorScheme = lightColorScheme(
    primary = Color(0xFFF9F5FE),
    onPrimary = Color(0xFF959398),
    onPrimaryContainer = Color.White,

    secondary = Color(0xFF21C859),
    onSecondary = Color(0xFF63686B),
    onSecondaryContainer = Color(0xFFDFE5E8),
    tertiary = Color(0xFF7676F8),
    onTertiary = Color(0xFF959398),
    onTertiaryContainer = Color(0xFF4B4A4D),
    surface = Color(0xFFF9F5FE),
    onSurface = Color.Black,
    surfaceVariant = Color(0xFF8155AB),
)

private val DarkColorsScheme: ColorScheme = darkColorScheme(
    primary = Color(0xFF060A01),
    onPrimary = Color(0xFF959398),
    onPrimaryContainer = Color.Black,

    secondary = Color(0xFF21C859),
    onSecondary = Color(0xFF9C9794),
    onSecondaryContainer = Color(0xFF201A17),
    tertiary = Color(0xFF7676F8),
    onTertiary = Color(0xFF706863),
    onTertiaryContainer = Color(0xFF999999),
    surface = Color(0xFF060A01),
    onSurface = Color.White,
    surfaceVariant = Color(0xFF7EAA54)
)

/**
 * isSystemInDarkTheme is read during composition, so the scheme follows the system setting
 * whenever this recomposes.
 */
@Composable
fun SdkTheme(
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = if(isSystemInDarkTheme()) DarkColorsScheme else LightColorsScheme,
        content = content
    )
}
