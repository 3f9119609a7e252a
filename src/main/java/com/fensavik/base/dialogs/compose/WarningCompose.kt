/*
 * Shows a modal warning dialog built from a WarningViewModel: a card holding a centered title, a
 * divider, a message and an OK button. The view model supplies the title and message text and owns
 * closing, since both the back press and the button call viewModel.dismiss(). The composable keeps
 * no state of its own beyond the card's scroll position. A preview function draws a similar card
 * with fixed sample text inside SdkTheme so the layout can be seen without a view model; its sizes
 * and colors differ from the live dialog in places, so an edit to one is not carried over to the
 * other.
 */
package com.fensavik.base.dialogs.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.fensavik.base.R
import com.fensavik.base.dialogs.Dimens
import com.fensavik.base.dialogs.SdkTheme
import com.fensavik.base.dialogs.view_models.WarningViewModel
import com.fensavik.base.nonScaledSp

/**
 * The Dialog stays on screen for as long as this function remains in the composition; nothing here
 * hides it, so closing depends entirely on what viewModel.dismiss() brings about.
 */
@Composable
internal fun WarningFragmentCompose(viewModel: WarningViewModel) {

    // Passed only to the Dialog's onDismissRequest; the OK button builds its own lambda that calls
    // the same method, so both paths behave alike.
    val onDismiss = { viewModel.dismiss() }

    // With dismissOnClickOutside set to false, a tap on the scrim is ignored, so onDismissRequest
    // fires only for the back press; the OK button is the other way out.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false),
    ) {

        // wrapContentSize sizes the card to its content, widthIn keeps it at least
        // Dimens.min_width_warning wide, and verticalScroll lets a long message scroll when the
        // card would be taller than the window.
        Card(
            modifier =
            Modifier
                .wrapContentSize()
                .widthIn(min = Dimens.min_width_warning)
                .verticalScroll(rememberScrollState())
                .padding(0.dp),
            shape = RoundedCornerShape(size = 6.dp),
            colors =
            CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.background,
            ),
        ) {
            // Children are stacked from the top and centered horizontally, so a title narrower
            // than the message sits in the middle of the card.
            Column(
                modifier = Modifier.wrapContentSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // The title's line height equals its font size of 15, so wrapped lines sit tightly
                // with no extra leading. The sizes come from nonScaledSp, not plain sp.
                Text(
                    modifier =
                    Modifier
                        .padding(PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)),
                    text = viewModel.title,
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 15.nonScaledSp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 15.nonScaledSp,
                )

                // Material3's Divider fills the width it is given after this modifier, so the 15dp
                // start and end padding leave a gap at each edge of the line.
                Divider(
                    modifier =
                    Modifier
                        .padding(start = 15.dp, end = 15.dp),
                    thickness = 1.dp,
                    color = MaterialTheme.colorScheme.outlineVariant,
                )

                // The fixed width makes long messages wrap at Dimens.min_width_warning instead of
                // widening the card; with the 16dp padding on each side the block is 32dp wider
                // than that, e.g. 312dp if the dimension were 280dp.
                Text(
                    modifier =
                    Modifier
                        .padding(PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp))
                        .width(Dimens.min_width_warning),
                    text = viewModel.message,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 15.nonScaledSp,
                    textAlign = TextAlign.Center,
                    lineHeight = 15.nonScaledSp,
                )

                // A transparent container with a 1dp outline border gives an outlined look; the
                // button is at least 200dp wide and 32dp tall, and clicking it dismisses exactly
                // as the back press does.
                Button(
                    modifier =
                    Modifier
                        .padding(start = 32.dp, end = 32.dp, top = 6.dp, bottom = 12.dp)
                        .height(32.dp)
                        .widthIn(min = 200.dp),
                    shape = RoundedCornerShape(size = 2.dp),
                    border = BorderStroke(width = 1.dp, color = MaterialTheme.colorScheme.outline),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = MaterialTheme.colorScheme.outline,
                    ),
                    onClick = { viewModel.dismiss() },
                ) {
                    // The label comes from a string resource so it follows the device locale, and
                    // it uses nonScaledSp like the other texts in the dialog.
                    Text(
                        text = stringResource(id = R.string.warning_ok),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 15.nonScaledSp,
                    )
                }
            }
        }
    }
}

/**
 * Rendered only by the IDE preview; it has no view model and is not called by the live dialog.
 */
@Preview
@Composable
internal fun WarningFragmentComposePreview() {
    // SdkTheme supplies the MaterialTheme color scheme that the colorScheme lookups below read.
    SdkTheme {

        // There is no Dialog or verticalScroll here, so the card is drawn inline and never
        // scrolls.
        Card(
            modifier =
            Modifier
                .wrapContentSize()
                .padding(0.dp)
                .widthIn(min = Dimens.min_width_warning),
            shape = RoundedCornerShape(size = 6.dp),
            colors =
            CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.background,
                contentColor = MaterialTheme.colorScheme.onBackground,
            ),
        ) {
            Column(
                modifier = Modifier.wrapContentSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // No fontSize or lineHeight is set, so the preview text takes its size from the
                // theme's default text style rather than the live dialog's 15 nonScaledSp.
                Text(
                    modifier =
                    Modifier
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .wrapContentSize(),
                    text = "Warning Here",
                    color = MaterialTheme.colorScheme.onBackground,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                )

                Divider(
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp),
                    thickness = 1.dp,
                    color = MaterialTheme.colorScheme.outlineVariant,
                )

                Text(
                    modifier =
                    Modifier
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .wrapContentSize()
                        .widthIn(min = Dimens.min_width_warning),
                    text = "This is where the warning message is displayed",
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                )

                // Unlike the live button, this one uses the surface color as its container and has
                // an empty onClick, so tapping it in the preview does nothing.
                Button(
                    modifier =
                    Modifier
                        .padding(start = 32.dp, end = 32.dp, top = 6.dp, bottom = 12.dp)
                        .fillMaxWidth()
                        .height(32.dp)
                        .widthIn(max = 200.dp),
                    shape = RoundedCornerShape(size = 2.dp),
                    border = BorderStroke(width = 1.dp, color = MaterialTheme.colorScheme.outline),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.surface,
                        contentColor = MaterialTheme.colorScheme.outline,
                    ),
                    onClick = { },
                ) {
                    Text(
                        text = "OK",
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                }
            }
        }
    }
}
