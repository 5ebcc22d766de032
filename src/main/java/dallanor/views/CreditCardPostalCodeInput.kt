/*
 * Draws a single-line postal code field bound to a PostalCodeState: edits go through updateText,
 * and the label receives hasError as its error flag. The text style starts from the theme's small
 * body style and changes only in right-to-left layouts. Every keyboard action clears focus,
 * including the Next key the keyboard offers.
 */
package dallanor.views

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.LayoutDirection
import app.ui.compose.inputField
import app.ui.compose.InputLabel
import validation.ValidationMessages
import card.form.PostalCodeState

/**
 * The default state is remembered across recompositions but stays private to this call, so callers
 * that need the entered value must pass their own.
 */
@Composable
fun CreditCardPostalCodeInput(
    modifier: Modifier = Modifier,
    state: PostalCodeState = remember { PostalCodeState() }
) {
    val focusManager = LocalFocusManager.current

    var style = MaterialTheme.typography.bodySmall
    if (LocalLayoutDirection.current == LayoutDirection.Rtl) {
        // Right-aligns the text; ContentOrLtr takes the direction from the first strong character
        // and falls back to left-to-right.
        style = style.merge(
            TextStyle(
                textAlign = TextAlign.Right,
                textDirection = TextDirection.ContentOrLtr
            )
        )
    }

    Row(modifier) {
        inputField(
            state = state.text,
            onStateChanged = state::updateText,
            messageContent = {
                InputLabel(
                    text = stringResource(ValidationMessages.postalCode),
                    isError = state.hasError
                )
            },
            textStyle = style,
            singleLine = true,
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Next,
                keyboardType = KeyboardType.Text
            ),
            keyboardActions = KeyboardActions(
                onAny = {
                    focusManager.clearFocus()
                }
            )
        )
    }
}
