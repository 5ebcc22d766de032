/*
 * Draws a single-line BasicTextField in the theme's body style with its own frame built in
 * decorationBox. The frame is either a bordered rounded box or a 1dp line under the padded text.
 * The text is hoisted, so the field shows only what the caller passes back after onValueChange.
 */
package input

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.Decoration
import ui.theme.IgniteTheme

/** A one-line text input; [hint] shows while the text is empty, and [decoration] frames it. */
@Composable
fun InputField(
    text: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    hint: @Composable () -> Unit = {},
    decoration: Decoration = Decoration.Underline,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
) {
    BasicTextField(
        value = text,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = IgniteTheme.typography.body.copy(color = IgniteTheme.colors.textPrimary),
        singleLine = true,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        decorationBox = { innerTextField ->
            val framed = when (decoration) {
                // Underline adds no frame here; its line is drawn below the text box instead.
                // RoundedCorner takes its own borderWidth and corner size.
                Decoration.Underline -> Modifier
                is Decoration.RoundedCorner ->
                    Modifier.border(decoration.borderWidth, IgniteTheme.colors.border, RoundedCornerShape(decoration.size))
            }
            Column(framed) {
                Box(Modifier.padding(8.dp), contentAlignment = Alignment.CenterStart) {
                    // The hint is drawn first and the inner field on top of it in the same Box, so
                    // both start at the left edge. The hint disappears once text holds any
                    // character, for example after typing "a".
                    if (text.isEmpty()) hint()
                    innerTextField()
                }
                if (decoration == Decoration.Underline) {
                    Box(Modifier.fillMaxWidth().height(1.dp).background(IgniteTheme.colors.border))
                }
            }
        },
    )
}
