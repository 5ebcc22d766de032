package app.ui.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import styling.inputFieldColors as textFieldColors

/**
 * Placeholder text of an input field, drawn in the placeholder color that [colors] gives for the
 * [enabled] state.
 */
@Composable
fun placeholder(
    text: String,
    enabled: Boolean = true,
    colors: TextFieldColors = textFieldColors(),
) {
    // The subtitle1 style is kept and only its color is replaced, so font, size and weight follow
    // the theme while the color tracks the enabled state.
    Text(
        text = text,
        style =
            MaterialTheme.typography.subtitle1.merge(
                TextStyle(
                    color = colors.placeholderColor(enabled).value,
                ),
            ),
    )
}
