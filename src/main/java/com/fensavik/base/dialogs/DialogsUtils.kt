/*
 * Holds the shared dialog fragment array and the Compose helpers the SDK dialogs use: a text that
 * shrinks until it fits on one line, and a theme that picks a light or dark color scheme from the
 * system setting.
 */
package com.fensavik.base.dialogs

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.fragment.app.DialogFragment

/**
 * Wraps the array by reference; every holder of this instance reads and writes the same slots,
 * indexed by DialogType ordinal.
 */
internal class DialogsUtils(val dialogsFragment: Array<DialogFragment?>)

@Composable
fun AutoResizedText(
    text: String,
    fontSize: TextUnit,
    modifier: Modifier = Modifier,
    color: Color = Color.Black,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Start
) {
    var resizedFontSize by remember {
        mutableStateOf(fontSize)
    }
    /**
     * Starts false so the text stays hidden while oversized layouts are measured, and appears only
     * once a layout fits.
     */
    var shouldDraw by remember {
        mutableStateOf(false)
    }

    /**
     * softWrap is off so long text overflows its width instead of wrapping, which is the condition
     * onTextLayout checks.
     */
    Text(
        textAlign = textAlign,
        text = text,
        modifier = modifier.drawWithContent {
            if (shouldDraw) {
                drawContent()
            }
        },
        color = color,
        fontSize = resizedFontSize,
        fontWeight = fontWeight,
        softWrap = false,
        // Adjust the font size and lay out again until the layout check passes, then allow drawing
        onTextLayout = { result ->
            if (result.didOverflowWidth) {
                if (fontSize == TextUnit.Unspecified) {
                    resizedFontSize = fontSize
                }
                // Each overflow shrinks the size by 5 percent and triggers another layout: 20.sp
                // becomes 19.sp, then 18.05.sp, until the line fits.
                resizedFontSize *= 0.95
            } else {
                shouldDraw = true
            }
        }
    )
}

/**
 * The scheme is chosen on each composition from the system dark-mode setting.
 */
@Composable
fun SdkTheme(content: @Composable () -> Unit) = MaterialTheme(
    colorScheme = if (isSystemInDarkTheme()) DarkColorsScheme else LightColorsScheme,
    content = content
)

private val LightColorsScheme = lightColorScheme(
    primary = Color(0xFFF9F5FE),
    onPrimary = Color.Black,
    secondary = Color(0xFF21C859),
    onSecondary = Color(0xFF7676F8),
    secondaryContainer = Color(0xFFEBE9F1),
    onSecondaryContainer = Color(0xFFDFE5E8),
    tertiary = Color(0xFF7676F8),
    onTertiary = Color(0xFF665D76),
    surface = Color.White,
    onSurface = Color(0xFF7C7B7F),
)

private val DarkColorsScheme = darkColorScheme(
    primary = Color(0xFF060A01),
    onPrimary = Color.White,
    secondary = Color(0xFF21C859),
    onSecondary = Color(0xFF7676F8),
    secondaryContainer = Color(0xFF191919),
    onSecondaryContainer = Color(0xFF201A17),
    tertiary = Color(0xFF7676F8),
    onTertiary = Color(0xFF99A289),
    surface = Color.Black,
    onSurface = Color(0xFF7C7B7F),
)
