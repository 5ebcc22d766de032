package app.ui.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.IgniteTheme

/** How a [FeverInput] is set up (the phone number field's is app.phonenumber.editor.PhoneNumberInputConfig). */
interface InputConfig

/** A one-line outlined input on the design system's colours; disabled, it takes no typing and shows its text greyed. */
@Composable
fun FeverInput(
    value: String,
    onValueChange: (String) -> Unit,
    enabled: Boolean,
    inputConfig: InputConfig,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    modifier: Modifier = Modifier,
) {
    val colors = IgniteTheme.colors
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.border(1.dp, if (enabled) colors.border else colors.disabled, RoundedCornerShape(8.dp)),
        enabled = enabled,
        textStyle = IgniteTheme.typography.body.copy(color = if (enabled) colors.textPrimary else colors.textDisabled),
        singleLine = true,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        decorationBox = { innerTextField -> Box(Modifier.padding(12.dp)) { innerTextField() } },
    )
}
