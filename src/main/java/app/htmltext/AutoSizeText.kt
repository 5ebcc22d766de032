/*
 * Draws text that shrinks to fit. It keeps the current font size and line height in remembered
 * state. Whenever a layout reports visual overflow, it scales both sizes down. That state change
 * recomposes and lays out the text again, until the text fits or the size passes the fontSize
 * floor.
 */
package app.htmltext

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

@Composable
fun AutoSizeText(
        text: String,
        modifier: Modifier = Modifier,
        color: Color = Color.Unspecified,
        fontSize: TextUnit = 10.sp,
        textAlign: TextAlign? = null,
        style: TextStyle = LocalTextStyle.current
) {
    // Current font size and line height, starting from the given style.
    var textSizes by remember { mutableStateOf(Pair(style.fontSize, style.lineHeight)) }
    // Rebuilt on every recomposition, so each shrink step reaches the next layout; remember has no
    // keys, so the sizes never grow back while this call stays in composition.
    val textStyle =
            style.copy(
                    fontSize = textSizes.first,
                    lineHeight = textSizes.second
            )
    Text(
            text = text,
            modifier = modifier,
            color = color,
            textAlign = textAlign,
            overflow = TextOverflow.Ellipsis,
            style = textStyle,
            onTextLayout = { textLayoutResult ->
                // While the text overflows, shrink both sizes by 10% until fontSize is reached.
                if (textLayoutResult.hasVisualOverflow) {
                    // The check runs before shrinking, so the size can end one step below the
                    // floor: 20sp with a 10sp floor goes 20, 18, 16.2 and so on down to 10.63,
                    // then shrinks once more to about 9.57.
                    if (textSizes.first > fontSize) {
                        // Writing the state triggers another layout pass.
                        textSizes = textSizes.copy(textSizes.first * 0.9, textSizes.second * 0.9)
                    }
                }
            }
    )
}
