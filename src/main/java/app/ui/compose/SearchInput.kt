/*
 * Builds a text field on BasicTextField and draws its whole frame itself. The InputDecoration
 * gives the shape and the border width. The Material TextFieldColors give the background, border
 * and cursor colours. The decoration box stacks the placeholder and the text in one padded Box.
 * colors, decoration and contentPadding have no defaults, so every caller must pass them.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextFieldColors
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp

/** How an input field is framed. */
sealed class InputDecoration {
    /** Rounded corners of the given radius, with a border of the given width (none at 0). */
    data class Rounded(val cornerRadius: Dp, val borderWidth: Dp) : InputDecoration()
}

/**
 * A single text input on the design system's colours: the placeholder shows while the text is
 * empty, and the cursor and fill come from the colours.
 */
@Composable
fun searchInputWithValue(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle = TextStyle.Default,
    placeholder: @Composable () -> Unit = {},
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = true,
    colors: TextFieldColors,
    decoration: InputDecoration,
    contentPadding: PaddingValues,
) {
    // A when over the sealed class with no else, so a new InputDecoration subclass will not
    // compile until this when and the borderWidth one each get a branch.
    val shape = when (decoration) {
        is InputDecoration.Rounded -> RoundedCornerShape(decoration.cornerRadius)
    }
    val borderWidth = when (decoration) {
        is InputDecoration.Rounded -> decoration.borderWidth
    }
    // Remembered so one source lasts across recompositions. It is only read for the indicator
    // colour and is never handed to BasicTextField.
    val interactionSource = remember { MutableInteractionSource() }
    // Read with the error flag set to false, so the border always takes the non-error indicator
    // colour for the current enabled state.
    val indicator = colors.indicatorColor(enabled, false, interactionSource).value
    // The background comes before the border and both use the same shape, so the fill and the
    // outline follow the same corners.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .background(colors.backgroundColor(enabled).value, shape)
            .border(borderWidth, indicator, shape),
        enabled = enabled,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        cursorBrush = SolidColor(colors.cursorColor(false).value),
        decorationBox = { innerTextField ->
            Box(Modifier.padding(contentPadding), contentAlignment = Alignment.CenterStart) {
                // Tests the raw text, not the transformed one. While it is empty the placeholder
                // and the empty inner field are drawn on top of each other at the start of the
                // Box.
                if (value.text.isEmpty()) placeholder()
                innerTextField()
            }
        },
    )
}
