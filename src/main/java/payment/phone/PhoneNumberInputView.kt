/*
 * Renders a phone text field bound to a PhoneNumberState. Each edit goes to onValueChange, which
 * filters and caps the text. The state's country code picks the display mask, and its truncation
 * flag marks both the label and the field as errors.
 */
package payment.phone

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.ui.compose.InputLabel
import app.ui.compose.FormInput as TextInput
import com.jalverex.fever.R

@Composable
fun PhoneNumberInputView(
    modifier: Modifier,
    state: PhoneNumberState
) {
    // Inside with(state), the getters and this::onValueChange below resolve to the state instance.
    with(state) {
        TextInput(
            modifier = modifier,
            value = getFieldValue(),
            onValueChange = this::onValueChange,
            labelContent = {
                InputLabel(
                    text = stringResource(id = R.string.checkout__user_info_modal__phone_with_area_code_label),
                    isError = getWasTruncated()
                )
            },
            visualTransformation = PhoneVisualTransformations.getVisualTransformation(getCountryIso()),
            isError = getWasTruncated(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Done
            ),
        )
    }
}
