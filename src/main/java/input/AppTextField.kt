/*
 * Stacks a full-width outlined Material 3 field over helper content that the caller supplies, both
 * in one Column. The caller owns the value and must pass each change back through value for the
 * text to update.
 */
package input

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue

/** The app's text field: an outlined field under its [label], with [helperText] below it. */
@Composable
fun AppTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    helperText: @Composable () -> Unit = {},
    isError: Boolean = false,
    label: String = "",
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    singleLine: Boolean = false,
) {
    Column(modifier) {
        // The modifier goes on the Column, so the field fills only the width the caller gives it.
        // The label slot is always set, even when label is empty.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(label) },
            isError = isError,
            keyboardOptions = keyboardOptions,
            singleLine = singleLine,
        )
        // By default this draws nothing; pass InputHelperText here to show an error line.
        helperText()
    }
}
