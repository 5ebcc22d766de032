/*
 * Renders an address entry form laid out for Argentina, bound to an AddressFormState that owns
 * every value. Each input reads one state property, sends each keystroke back through the matching
 * update method, and asks the state's missing check for its error flag, so the validation rules
 * live in the state, not here. Fields appear top to bottom as postal code, a row with street and
 * number, district, then city. Every field is single-line and shows the keyboard's Next action.
 */
package app.address.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import app.ui.compose.InputLabel as FeverInputLabel
import app.ui.compose.FormInput as feverInput
import ui.theme.IgniteTheme
import com.jalverex.fever.R

/**
 * Holds no state of its own and recomposes whenever the state properties it reads change, so the
 * state must expose them as observable Compose state for typed text to appear.
 */
@Composable
internal fun ArgentinaAddressView(state: AddressFormState) {
    // The test tag lets UI tests locate the whole address block.
    Column(
        modifier = Modifier.testTag("RequestUserInfoAddress"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Section heading above the fields; it uses the same address label string as the street
        // input below.
        Text(
            text = stringResource(R.string.checkout__user_info_modal__address_label),
            color = colorResource(R.color.default_text),
            style = IgniteTheme.typography.body1,
        )
        // Postal code gets a numeric keyboard. The missing check is called once for the label and
        // once for the field, so both switch to the error look together.
        feverInput(
            value = state.postalCode,
            onValueChange = state::updatePostalCode,
            modifier = Modifier
                .padding(vertical = 8.dp),
            labelContent = {
                FeverInputLabel(
                    stringResource(R.string.checkout__user_info_modal__postal_code_label),
                    isError = state.isPostalCodeMissing()
                )
            },
            isError = state.isPostalCodeMissing(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next,
            ),
            singleLine = true,
        )
        // The vertical padding sits on the row rather than on its children, so the two inputs
        // share one 8dp gap above and below, with 16dp between them.
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Takes 60 percent of the row's maximum width, so on a 360dp row this field is 216dp
            // wide.
            feverInput(
                value = state.addressLine,
                onValueChange = state::updateAddressLine,
                modifier = Modifier.fillMaxWidth(0.6f),
                labelContent = {
                    FeverInputLabel(
                        stringResource(R.string.checkout__user_info_modal__address_label),
                        isError = state.isAddressMissing()
                    )
                },
                isError = state.isAddressMissing(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                    capitalization = KeyboardCapitalization.Words,
                ),
                singleLine = true,
            )
            // The weight makes this field fill whatever the street field and the spacing leave,
            // because weighted children are measured last: 360 - 216 - 16 = 128dp. Character
            // capitalization upper-cases any letters typed into the number.
            feverInput(
                modifier = Modifier.weight(1f),
                value = state.addressNumber,
                onValueChange = state::updateAddressNumber,
                labelContent = {
                    FeverInputLabel(
                        stringResource(R.string.checkout__user_info_modal__number_label),
                        isError = state.isAddressNumberMissing()
                    )
                },
                isError = state.isAddressNumberMissing(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                    capitalization = KeyboardCapitalization.Characters,
                ),
                singleLine = true,
            )
        }

        // The district value is entered under the province label string, and its error state comes
        // from isDistrictMissing.
        feverInput(
            value = state.district,
            onValueChange = state::updateDistrict,
            labelContent = {
                FeverInputLabel(
                    stringResource(R.string.checkout__user_info_modal__province_label),
                    isError = state.isDistrictMissing()
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            isError = state.isDistrictMissing(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next,
                capitalization = KeyboardCapitalization.Words,
            ),
            singleLine = true,
        )
        // Last field of the form; it keeps the same Next action and word capitalization as the
        // district field.
        feverInput(
            value = state.city,
            onValueChange = state::updateCity,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            labelContent = {
                FeverInputLabel(
                    stringResource(R.string.checkout__user_info_modal__city_label),
                    isError = state.isCityMissing()
                )
            },
            isError = state.isCityMissing(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next,
                capitalization = KeyboardCapitalization.Words,
            ),
            singleLine = true,
        )
    }
}
