/*
 * Wraps the Material 3 OutlinedTextField in four composables that differ in which parameters they
 * expose and what they call them. FeverInput passes a label, a trailing icon and supporting text
 * straight through. formInput and formInputWithValue turn validationMessage into the label and
 * flag into isError. inputField offers only the basics, with no modifier and no focus callbacks.
 * Every wrapper but inputField adds the private focusCallbacks modifier, which remembers whether
 * the field has been focused so that onLoseFocus follows a real gain. ErrorText is drawn apart
 * from the field, under it.
 */
package app.ui.compose

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

/**
 * The card form's outlined text fields (dallanor/views): a label above the text, an error look,
 * and a call when the field gains focus and when it loses it again.
 */
@Composable
fun FeverInput(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = LocalTextStyle.current,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = false,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onGainFocus: () -> Unit = {},
    onLoseFocus: () -> Unit = {},
    label: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    bottomText: @Composable (() -> Unit)? = null,
) = OutlinedTextField(
    value = value,
    onValueChange = onValueChange,
    modifier = modifier.focusCallbacks(onGainFocus, onLoseFocus),
    textStyle = textStyle,
    label = label,
    trailingIcon = trailingIcon,
    supportingText = bottomText,
    isError = isError,
    visualTransformation = visualTransformation,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    singleLine = singleLine,
)

/** A form field whose [validationMessage] is its label and [flag] its error look. */
@Composable
fun formInput(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    onLoseFocus: () -> Unit = {},
    textStyle: TextStyle = LocalTextStyle.current,
    validationMessage: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    flag: Boolean = false,
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = false,
) = OutlinedTextField(
    value = value,
    onValueChange = onValueChange,
    modifier = modifier.focusCallbacks(onLoseFocus = onLoseFocus),
    textStyle = textStyle,
    label = validationMessage,
    placeholder = placeholder,
    isError = flag,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    singleLine = singleLine,
)

/** [formInput] for a value that carries its selection, shown through [visualTransformation]. */
@Composable
fun formInputWithValue(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    onLoseFocus: () -> Unit = {},
    textStyle: TextStyle = LocalTextStyle.current,
    validationMessage: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    flag: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = false,
) = OutlinedTextField(
    value = value,
    onValueChange = onValueChange,
    modifier = modifier.focusCallbacks(onLoseFocus = onLoseFocus),
    textStyle = textStyle,
    label = validationMessage,
    placeholder = placeholder,
    isError = flag,
    visualTransformation = visualTransformation,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    singleLine = singleLine,
)

/** A plain form field holding [state], with [messageContent] as its label. */
@Composable
fun inputField(
    state: String,
    onStateChanged: (String) -> Unit,
    messageContent: @Composable (() -> Unit)? = null,
    textStyle: TextStyle = LocalTextStyle.current,
    singleLine: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
) = OutlinedTextField(
    value = state,
    onValueChange = onStateChanged,
    textStyle = textStyle,
    label = messageContent,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    singleLine = singleLine,
)

/** An error line under a field, shown only while [isVisible]. */
@Composable
fun ErrorText(text: String, isVisible: Boolean) {
    // When isVisible is false nothing is composed, so the line takes up no space under the field.
    if (isVisible) {
        // The colour and style come from the Material 3 theme's error colour and small body text,
        // not from IgniteTheme.
        Text(text = text, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
    }
}

/** Calls [onGainFocus] when the field takes focus and [onLoseFocus] when it gives it up after that. */
@Composable
private fun Modifier.focusCallbacks(onGainFocus: () -> Unit = {}, onLoseFocus: () -> Unit): Modifier {
    // Remembered for each field using the modifier, so its flag lasts across recompositions. It
    // starts false, so an unfocused report before any focus calls nothing.
    val hadFocus = remember { mutableStateOf(false) }
    // Traced: the field reports unfocused first (flag false, no call). A tap reports focused (flag
    // true, onGainFocus). Moving to the next field reports unfocused (flag false, onLoseFocus). A
    // further unfocused report then calls nothing.
    return onFocusChanged {
        if (it.isFocused) {
            // The gain is not checked against the flag, so every focused report calls onGainFocus.
            hadFocus.value = true
            onGainFocus()
        } else if (hadFocus.value) {
            // Clearing the flag here stops a repeated unfocused report from calling onLoseFocus a
            // second time.
            hadFocus.value = false
            onLoseFocus()
        }
    }
}
