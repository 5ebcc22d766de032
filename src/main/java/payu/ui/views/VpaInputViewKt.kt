/*
 * Renders a single-line text field bound to a VpaInputState, where each edit goes to updateInput
 * and the field reads back input and showError on recomposition.
 */
package payu.ui.views

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

import app.vpa.VpaInputState

import input.AppTextField
import input.InputHelperText

import resources.R.string as ValidationMessages

@Composable
fun VpaInputView(state: VpaInputState, modifier: Modifier = Modifier) {
    // The invalid-VPA helper text is always composed, and showError only switches it and the field
    // into error styling. The email keyboard type is used because a VPA contains an @.
    AppTextField(
        value = state.input,
        onValueChange = state::updateInput,
        modifier = modifier,
        helperText = {
            InputHelperText(
                text = stringResource(ValidationMessages.invalid_vpa_error),
                isError = state.showError,
            )
        },
        isError = state.showError,
        label = stringResource(ValidationMessages.vpa_input_label),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Done,
        ),
        singleLine = true,
    )
}
