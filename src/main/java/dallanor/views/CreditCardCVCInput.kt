/*
 * Draws the card security-code field and routes its input into a CvcInputState built from the
 * card-number state. Typed text goes to updateValue, leaving the field runs markErrorIfInvalid,
 * and isError drives both the error flag and the label. hasNextField sets one policy in three
 * places: the keyboard's action button, what that button does, and where focus goes once the state
 * reports touched.
 */
package dallanor.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.text.TextStyle
import app.ui.compose.formInput
import app.ui.compose.InputLabel
import card.form.CvcInputState
import card.form.CreditCardNumberInputState
import resources.R

/**
 * Renders the CVC field; the ime action and the focus handling on completion depend on
 * hasNextField.
 */
@Composable
fun CreditCardCVCInput(
    modifier: Modifier = Modifier,
    cardNumberState: CreditCardNumberInputState,
    hasNextField: Boolean,
    cvcState: CvcInputState = remember {
        // With no key, remember keeps this first instance for as long as the call stays in
        // composition, so a different cardNumberState passed later does not reach the default
        // state.
        CvcInputState(cardNumberState)
    }
) {
    val focusManager = LocalFocusManager.current

    val textStyle = MaterialTheme.typography.body1.run {
        when (LocalLayoutDirection.current) {
            LayoutDirection.Ltr -> this
            // In right-to-left layouts the digits are still laid out left to right, while the text
            // sits at the end edge, which is the left side in RTL.
            LayoutDirection.Rtl -> this.merge(TextStyle(textDirection = TextDirection.Ltr, textAlign = TextAlign.End))
        }
    }

    val value = cvcState.text

    // Next on a field followed by another, Done on the last one.
    val imeAction = when {
        hasNextField -> ImeAction.Next
        else -> ImeAction.Done
    }

    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Number,
        imeAction = imeAction
    )

    // This runs for whichever IME action was set above: a field with another after it moves focus
    // on, the last field clears focus.
    val keyboardActions = KeyboardActions() {
        when {
            hasNextField -> focusManager.moveFocus(FocusDirection.Next)
            else -> focusManager.clearFocus()
        }
    }

    formInput(
        value = value,
        onValueChange = {
            cvcState.updateValue(it)
        },
        modifier = modifier,
        onLoseFocus = {
            cvcState.markErrorIfInvalid()
        },
        textStyle = textStyle,
        validationMessage = {
            InputLabel(text = stringResource(R.string.credit_card_cvc), isError = cvcState.isError)
        },
        placeholder = {},
        keyboardOptions = keyboardOptions,
        flag = cvcState.isError,
        keyboardActions = keyboardActions,
        singleLine = true
    )

    // While the CVC is complete, every text change hands the focus on
    if (cvcState.isTouched) {
        // Keyed on the text, the effect starts when this branch is entered and restarts on each
        // edit while isTouched stays true; it leaves composition as soon as isTouched turns false.
        LaunchedEffect(cvcState.text) {
            setFocus(hasNextField, focusManager)
        }
    }

}

/**
 * Same branch as the keyboard action, used by the effect so that both the action button and the
 * touched state end in the same focus move.
 */
private fun setFocus(
    hasNextField: Boolean,
    focusManager: FocusManager
) {
    when {
        hasNextField -> focusManager.moveFocus(FocusDirection.Next)
        else -> focusManager.clearFocus()
    }
}
