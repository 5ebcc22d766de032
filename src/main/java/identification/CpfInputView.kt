/*
 * Binds a CpfInputState to a FormInput. The stored text holds digits only, and the visual
 * transformation adds the dots and dash on screen. The state's flag drives the error styling of
 * both the field and its label. Without a passed state, a remembered local one is used and kept
 * across recompositions.
 */
package identification

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.ui.compose.FormInput
import app.ui.compose.InputLabel as FormInputLabel
import com.jalverex.fever.R

@Composable
fun CPFInputView(modifier: Modifier = Modifier, state: CpfInputState = remember { CpfInputState() }) {
    FormInput(
        value = state.getCpfValue(),
        onValueChange = state::onValueChange,
        modifier = modifier,
        visualTransformation = CpfVisualTransformation(),
        isError = state.isValid(),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.NumberPassword,
            imeAction = ImeAction.Next,
        ),
        labelContent = {
            FormInputLabel(
                text = stringResource(id = R.string.checkout__user_info_modal__cpf_label),
                isError = state.isValid(),
            )
        },
        singleLine = true,
    )
}
