/*
 * Renders the checkout step that collects a first name, last name and email, with all input held
 * in a CheckoutForm rather than in the view. The public composable stacks a disclaimer, the
 * private form and a completion button. Each input reads its value from a state getter and sends
 * edits back through the matching update method, so each recomposition shows whatever the state
 * currently holds. Each field's error styling comes from that field's is…Checked method, which is
 * applied to both its label and its input.
 */
package userinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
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
import com.jalverex.fever.R
import app.ui.cta.CTAView
import app.ui.compose.InputLabel as FeverInputLabel
import app.ui.compose.FormInput as feverInputWithValue
import androidx.compose.material3.Text
import app.payment.userinfo.CheckoutForm
import ui.theme.IgniteTheme
import ui.theme.IgniteTypography

/**
 * Request user first name, last name and email
 */
@Composable
fun MexicoRequestUserInfoView(
    modifier: Modifier = Modifier,
    state: CheckoutForm,
    typography: IgniteTypography = IgniteTheme.typography,
) {
    // The disclaimer is padded 16dp on every side, while the form and button below use 16dp
    // horizontally plus 32dp underneath.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only this text uses the typography parameter. The form's headings read
        // IgniteTheme.typography directly, so passing another typography changes only this line.
        Text(
            modifier = Modifier
                .padding(all = 16.dp),
            text = stringResource(id = R.string.checkout__user_info_modal__disclaimer),
            style = typography.bodySmRegular,
        )

        // The two padding calls combine to give 16dp on the left and right and 32dp at the bottom;
        // no padding is added at the top.
        MexicoRequestUserInfoForm(
            state = state,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 32.dp),
        )

        // The CTA only forwards to state.submit; any validation of the three fields before
        // payment happens there, not in this view.
        CTAView(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 32.dp)
                .fillMaxWidth()
                .height(48.dp),
            text = stringResource(id = R.string.checkout__user_info_modal__complete_payment_btn),
            onClick = state::submit,
        )
    }
}

/**
 * Holds no state of its own; every value, change handler and error flag goes through the
 * CheckoutForm passed in.
 */
@Composable
private fun MexicoRequestUserInfoForm(
    state: CheckoutForm,
    modifier: Modifier = Modifier,
) {
    // The test tag lets UI tests find this column. spacedBy(8.dp) adds 8dp between children, so
    // the contact heading, with its own 8dp top padding, sits 16dp below the name row.
    Column(
        modifier = modifier.testTag("RequestUserInfoIdentification"),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = stringResource(id = R.string.checkout__user_info_modal__identification_label),
            color = colorResource(id = R.color.default_text),
            style = IgniteTheme.typography.leadBase,
        )

        // The gap between the two name inputs is 8dp. For example, in a 328dp row, 320dp is left
        // to split between the two weights of 1, giving each a 160dp share.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // With fill = false, the first name input may be narrower than its 160dp share but
            // never wider. ImeAction.Next moves focus on to the following field.
            feverInputWithValue(
                modifier = Modifier.weight(1f, fill = false),
                value = state.getFirstName(),
                onValueChange = state::updateFirstName,
                labelContent = {
                    FeverInputLabel(
                        text = stringResource(id = R.string.checkout__user_info_modal__first_name_label),
                        isError = state.isFirstNameChecked(),
                    )
                },
                isError = state.isFirstNameChecked(),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
            )

            // With the default fill = true, the last name input takes its full share of the row.
            feverInputWithValue(
                modifier = Modifier.weight(1f),
                value = state.getLastName(),
                onValueChange = state::updateLastName,
                labelContent = {
                    FeverInputLabel(
                        text = stringResource(id = R.string.checkout__user_info_modal__last_name_label),
                        isError = state.isLastNameChecked(),
                    )
                },
                isError = state.isLastNameChecked(),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
            )
        }

        // This heading separates the contact field from the identification fields above it.
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = stringResource(id = R.string.checkout__user_info_modal__contact_label),
            color = colorResource(id = R.color.default_text),
            style = IgniteTheme.typography.leadBase,
        )

        // No capitalization option is set here, unlike the name inputs, and KeyboardType.Email
        // requests an email-style keyboard.
        feverInputWithValue(
            modifier = Modifier.fillMaxWidth(),
            value = state.getEmail(),
            onValueChange = state::updateEmail,
            labelContent = {
                FeverInputLabel(
                    text = stringResource(id = R.string.checkout__user_info_modal__email_label),
                    isError = state.isEmailChecked(),
                )
            },
            isError = state.isEmailChecked(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next,
            ),
        )
    }
}
