/*
 * Lays out the identification step as a column: a heading, then four text inputs for first name,
 * last name, national ID and email, in that order. Every value and error flag is read from the
 * IdentificationFormState passed in. Every edit goes back through that state's update function, so
 * the composable keeps no state of its own and redraws from whatever the state holds. Each input's
 * IME action is Next. Only the two name inputs capitalize words, and email uses the email
 * keyboard.
 */
package identification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.compose.FormInput as FeverInputWithValue
import app.ui.compose.InputLabel as FeverLabel
import com.jalverex.fever.R
import ui.theme.IgniteTheme

@Composable
internal fun ArgentinaIdentificationView(state: IdentificationFormState) {
    // The test tag lets UI tests locate this column. state.apply puts the state's members in
    // scope, which is how bare names such as firstName and ::updateFirstName below resolve to the
    // passed-in state.
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier.testTag("RequestUserInfoIdentification")
    ) { state.apply {
        // The heading above the inputs takes no error flag, so it keeps the default text colour
        // whether or not any field is flagged.
        Text(
            text = stringResource(id = R.string.checkout__user_info_modal__identification_label),
            color = colorResource(id = R.color.default_text),
            style = IgniteTheme.typography.body
        )

        // Error styling follows firstNameEdited, which is a "shown as invalid" flag rather than a
        // "has been edited" flag. The label and the field must read the same flag so they agree.
        FeverInputWithValue(
            value = firstName,
            onValueChange = ::updateFirstName,
            modifier = Modifier.padding(vertical = 8.dp),
            labelContent = {
                FeverLabel(
                    text = stringResource(id = R.string.checkout__user_info_modal__first_name_label),
                    isError = firstNameEdited
                )
            },
            isError = firstNameEdited,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            )
        )

        // Follows the first name pattern: lastNameEdited drives both the label and the field, and
        // updateLastName receives every edit, so any filtering or flag reset happens in the state,
        // not here.
        FeverInputWithValue(
            value = lastName,
            onValueChange = ::updateLastName,
            modifier = Modifier.padding(vertical = 8.dp),
            labelContent = {
                FeverLabel(
                    text = stringResource(id = R.string.checkout__user_info_modal__last_name_label),
                    isError = lastNameEdited
                )
            },
            isError = lastNameEdited,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            )
        )

        // The national ID field is backed by the state's nationalId value and reports changes
        // through updateNationalId. Its label uses the dni name.
        FeverInputWithValue(
            value = nationalId,
            onValueChange = ::updateNationalId,
            modifier = Modifier.padding(vertical = 8.dp),
            labelContent = {
                FeverLabel(
                    text = stringResource(id = R.string.checkout__user_info_modal__dni_label),
                    isError = nationalIdEdited
                )
            },
            isError = nationalIdEdited,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            )
        )

        // Unlike the name inputs, the email input sets no capitalization, so text stays as typed.
        // emailEdited styles the label and the field together.
        FeverInputWithValue(
            value = email,
            onValueChange = ::updateEmail,
            modifier = Modifier.padding(vertical = 8.dp),
            labelContent = {
                FeverLabel(
                    text = stringResource(id = R.string.checkout__user_info_modal__email_label),
                    isError = emailEdited
                )
            },
            isError = emailEdited,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            )
        )
    } }
}
