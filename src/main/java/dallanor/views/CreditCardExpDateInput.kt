/*
 * Draws the expiry-date field over an ExpiryDateInputState, which holds a full TextFieldValue with
 * cursor and selection rather than a plain string. Each edit is written back tagged as coming from
 * the input method, blur runs validateOnBlur, and isError drives the flag and the label. Two
 * effects keyed on the text follow: one moves focus onward while the state is valid, the other
 * reports the change source to the caller.
 */
package dallanor.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import app.ui.compose.formInputWithValue
import app.ui.compose.InputLabel
import card.form.ChangeSource
import card.form.ExpiryDateInputState
import resources.R

@Composable
fun CreditCardExpDateInput(
    modifier: Modifier = Modifier,
    state: ExpiryDateInputState,
    onExpDateChanged: (ChangeSource) -> Unit
) {
    val focusManager = LocalFocusManager.current

    val textStyle = MaterialTheme.typography.body1.run {
        when (LocalLayoutDirection.current) {
            LayoutDirection.Ltr -> this
            LayoutDirection.Rtl -> this.merge(TextStyle(textDirection = TextDirection.Ltr, textAlign = TextAlign.End))
        }
    }

    val textFieldValue = state.getTextFieldValue()

    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Number,
        imeAction = ImeAction.Next
    )

    // Unlike the CVC field there is no last-field case: the action button always moves focus to
    // the next field.
    val keyboardActions = KeyboardActions() {
        focusManager.moveFocus(FocusDirection.Next)
    }

    // Passed as the visual transformation, so it changes only what is drawn while the state keeps
    // the untransformed text. A new instance is made on each recomposition.
    val expDateformatter = ExpDateFormatter()


    formInputWithValue(
        value = textFieldValue,
        onValueChange = {
            state.applyTextFieldValue(value = it, changeSource = ChangeSource.INPUT_METHOD)
        },
        modifier = modifier,
        onLoseFocus = {
            state.validateOnBlur()
        },
        textStyle = textStyle,
        validationMessage = {
            InputLabel(text = stringResource(R.string.credit_card_expiry_date), isError = state.isError())
        },
        placeholder = {},
        flag = state.isError(),
        visualTransformation = expDateformatter,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true
    )

    // While the date is complete, every text change hands the focus on
    if (state.isValid()) {
        LaunchedEffect(state.getTextFieldValue().text) {
            focusManager.moveFocus(FocusDirection.Next)
        }
    }

    // Runs on first composition and again whenever the text changes; while the state reports
    // UNKNOWN as the source, the caller is not notified.
    LaunchedEffect(state.getTextFieldValue().text) {
        if (state.getChangeSource() != ChangeSource.UNKNOWN) {
            onExpDateChanged(state.getChangeSource())
        }
    }


}
