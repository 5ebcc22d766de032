package styling

import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import ui.theme.IgniteTheme

/** The colours of the app's input fields: text, label and placeholder in the theme's text colours, errors in its error colour. */
@Composable
fun inputFieldColors(): TextFieldColors = TextFieldDefaults.textFieldColors(
    textColor = IgniteTheme.colors.textPrimary,
    disabledTextColor = IgniteTheme.colors.textDisabled,
    focusedLabelColor = IgniteTheme.colors.textSecondary,
    unfocusedLabelColor = IgniteTheme.colors.textSecondary,
    disabledLabelColor = IgniteTheme.colors.textDisabled,
    errorLabelColor = IgniteTheme.colors.error,
    placeholderColor = IgniteTheme.colors.textSecondary,
    disabledPlaceholderColor = IgniteTheme.colors.textDisabled,
    errorIndicatorColor = IgniteTheme.colors.error,
)
