/*
 * Renders the Brazilian address section of a form as a column of inputs: a heading, a postal code
 * field, street with number, district, then city with state. Every field reads its text and error
 * flag from one AddressFormState2 and writes each edit back through a setter method reference on
 * that same object, so this view holds no state of its own. Error flags drive both the field's
 * error look and its label's error look, so the two always agree. Each keyboard action moves to
 * the next field, and the final state field ends with Done.
 */
package app.address.form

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
import com.jalverex.fever.R
import app.ui.compose.InputLabel
import app.ui.compose.FormInput as TextInput
import ui.theme.IgniteTheme

@Composable
internal fun BrazilAddressView(state: AddressFormState2) {
    // The test tag lets UI tests find the whole section, and spacedBy puts 8dp between each pair
    // of stacked children, including the heading.
    Column(
        modifier = Modifier.testTag("RequestUserInfoAddress"),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The heading reuses the same string resource as the street field's label below, so
        // changing that text changes both.
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = stringResource(id = R.string.checkout__user_info_modal__address_label),
            style = IgniteTheme.typography.leadBase,
            color = colorResource(id = R.color.default_text)
        )

        // The postal code field gets only the country rules, not the whole form state, and spans
        // the full width.
        PostalCodeInput(Modifier.fillMaxWidth(), state.countryRules)

        // Street and number share one row with 8dp between them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // fillMaxWidth(0.6f) takes 60% of the row's maximum width, so in a 300dp row the
            // street field is 180dp wide.
            TextInput(
                value = state.address2,
                onValueChange = state::setAddress2,
                modifier = Modifier.fillMaxWidth(0.6f),
                labelContent = {
                    InputLabel(
                        text = stringResource(id = R.string.checkout__user_info_modal__address_label),
                        isError = state.isAddressError
                    )
                },
                isError = state.isAddressError,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                singleLine = true
            )

            // As the only weighted child, this field gets what remains after the street field and
            // spacing are measured: 300 - 180 - 8 = 112dp. Characters capitalization upper-cases
            // every letter typed, while the Text keyboard still allows letters as well as digits.
            TextInput(
                value = state.addressNumber2,
                onValueChange = state::setAddressNumber,
                modifier = Modifier.weight(1f),
                labelContent = {
                    InputLabel(
                        text = stringResource(id = R.string.checkout__user_info_modal__number_label),
                        isError = state.isAddressNumberError
                    )
                },
                isError = state.isAddressNumberError,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Characters,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                singleLine = true
            )
        }

        // District sits alone on its own full-width line between the two rows.
        TextInput(
            value = state.district2,
            onValueChange = state::setDistrict,
            modifier = Modifier.fillMaxWidth(),
            labelContent = {
                InputLabel(
                    text = stringResource(id = R.string.checkout__user_info_modal__nbh_label),
                    isError = state.isDistrictError
                )
            },
            isError = state.isDistrictError,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            singleLine = true
        )

        // City and state reuse the 60/weighted split of the street row, so both rows line up.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // City mirrors the street field's width and Words capitalization.
            TextInput(
                value = state.city2,
                onValueChange = state::setCity,
                modifier = Modifier.fillMaxWidth(0.6f),
                labelContent = {
                    InputLabel(
                        text = stringResource(id = R.string.checkout__user_info_modal__city_label),
                        isError = state.isCityError
                    )
                },
                isError = state.isCityError,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                singleLine = true
            )

            // ImeAction.Done marks this as the last field, so the keyboard offers to finish
            // instead of moving on.
            TextInput(
                value = state.state2,
                onValueChange = state::setState,
                modifier = Modifier.weight(1f),
                labelContent = {
                    InputLabel(
                        text = stringResource(id = R.string.checkout__user_info_modal__state_label),
                        isError = state.isStateError
                    )
                },
                isError = state.isStateError,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                singleLine = true
            )
        }
    }
}
