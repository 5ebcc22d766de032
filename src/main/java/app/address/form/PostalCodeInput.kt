/*
 * Draws the address form's postal code field as a single-line number input. Its text, error flag
 * and label all read the given PostalCodeState, and each edit goes to the state's updateDigits.
 */
package app.address.form

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.ui.compose.FormInput
import app.ui.compose.InputLabel
import com.jalverex.fever.R

/** The postal code field of the address form, kept and checked by [state]. */
@Composable
fun PostalCodeInput(modifier: Modifier, state: PostalCodeState) {
    // The field and its label read the same flag, so they show an error together; ImeAction.Next
    // asks the keyboard for a Next key.
    FormInput(
        value = state.getTextState(),
        onValueChange = state::updateDigits,
        modifier = modifier,
        isError = state.getFlag(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
        labelContent = {
            InputLabel(text = stringResource(id = R.string.checkout__user_info_modal__postal_code_label), isError = state.getFlag())
        },
        singleLine = true,
    )
}
