/*
 * Lays out the Brazilian checkout identification form: a heading, first and last name side by
 * side, the CPF field, a contact heading, then email and phone. Every text field reads its value
 * from the passed state and sends edits back through that state's change handlers, so the state
 * owns all input. The CPF and phone fields are drawn by their own views, each given a sub-state
 * taken from the same object.
 */
package identification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.compose.FormInput
import app.ui.compose.InputLabel as FormInputLabel
import com.jalverex.fever.R
import payment.phone.PhoneNumberInputView
import ui.theme.IgniteTheme

@Composable
fun BrazilIdentificationView(
    state: BrazilIdentificationState,
) {
    // The test tag lets UI tests find this form. The 8 dp spacing sits between every child, and
    // each heading adds another 8 dp of top padding on top of it.
    Column(
        modifier = Modifier.testTag("RequestUserInfoIdentification"),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = stringResource(id = R.string.checkout__user_info_modal__identification_label),
            style = IgniteTheme.typography.leadBase,
            color = colorResource(id = R.color.default_text),
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // With fill set to false, the first-name field may stay narrower than its half of the
            // row, while the last-name field below fills its full weight share. The label and the
            // field both take the touched flag as their error state, so they show an error
            // together. Next on the keyboard moves focus on to the last name.
            FormInput(
                modifier = Modifier.weight(1f, fill = false),
                value = state.firstName,
                labelContent = {
                    FormInputLabel(
                        text = stringResource(id = R.string.checkout__user_info_modal__first_name_label),
                        isError = state.firstNameTouched,
                    )
                },
                onValueChange = state::onFirstNameChange,
                isError = state.firstNameTouched,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
                singleLine = true,
            )

            // The same wiring as the first name, with its own touched flag and change handler on
            // the state.
            FormInput(
                modifier = Modifier.weight(1f),
                value = state.lastName,
                labelContent = {
                    FormInputLabel(
                        text = stringResource(id = R.string.checkout__user_info_modal__last_name_label),
                        isError = state.lastNameTouched,
                    )
                },
                onValueChange = state::onLastNameChange,
                isError = state.lastNameTouched,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
                singleLine = true,
            )
        }

        // nationalIdRule is passed where a CpfInputState is expected, so the CPF digits and their
        // error flag live in that sub-state rather than in this form's own fields.
        CPFInputView(modifier = Modifier.fillMaxWidth(), state = state.nationalIdRule)

        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = stringResource(id = R.string.checkout__user_info_modal__contact_label),
            style = IgniteTheme.typography.leadBase,
            color = colorResource(id = R.color.default_text),
        )
        // The email keyboard is used and no capitalization is set, since addresses are typed as
        // is. The error display comes from emailTouched, just as for the name fields.
        FormInput(
            modifier = Modifier.fillMaxWidth(),
            value = state.email,
            labelContent = {
                FormInputLabel(
                    text = stringResource(id = R.string.checkout__user_info_modal__email_label),
                    isError = state.emailTouched,
                )
            },
            onValueChange = state::onEmailChange,
            isError = state.emailTouched,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next,
            ),
            singleLine = true,
        )

        // The phone number is the last field, and its value and checks are held by phoneRule.
        PhoneNumberInputView(modifier = Modifier.fillMaxWidth(), state = state.phoneRule)
    }
}
