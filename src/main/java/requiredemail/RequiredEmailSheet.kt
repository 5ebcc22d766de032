/*
 * Shows a bottom sheet with a label, an email field, an error line and a submit button, all driven
 * by one EmailInputState built from the given validator. Typing goes through the state's
 * updateValue, the field and the error line both read the state's isError flag, and the button
 * hands the field's text to onSubmit only after the state accepts it.
 */
package requiredemail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.cta.CTAView
import bottomsheet.AppBottomSheet
import payment.validation.EmailInputState
import resources.R
import validation.InputValidator

/** Asks for the email a payment method needs; a valid one goes to onSubmit, a dismissal to onCancel. */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun RequiredEmailSheet(inputValidator: InputValidator, onSubmit: (String) -> Unit, onCancel: () -> Unit) {
    // remember keeps one input state across recompositions, so typed text and the error flag
    // survive each redraw; the validator is read only when the state is first built.
    val emailInputState = remember { EmailInputState(inputValidator) }
    AppBottomSheet(dismissible = true, title = stringResource(R.string.required_email_title), onDismiss = { onCancel() }) {
        Column {
            Text(stringResource(R.string.required_email_label), Modifier.padding(16.dp))
            OutlinedTextField(
                emailInputState.value, emailInputState::updateValue, Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                isError = emailInputState.isError,
            )
            // The error line appears only while isError is true, the same flag that marks the
            // field red.
            if (emailInputState.isError) Text(stringResource(R.string.required_email_error), Modifier.padding(horizontal = 16.dp))
            CTAView(Modifier.fillMaxWidth().padding(16.dp), text = stringResource(R.string.required_email_button)) {
                // An address that fails validate() reaches neither callback, so only a dismissal
                // of the sheet calls onCancel.
                if (emailInputState.validate()) onSubmit(emailInputState.value.text)
            }
        }
    }
}
