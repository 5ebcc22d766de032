/*
 * Holds two composables for the expiry date field. One shows only the placeholder string resource,
 * and the other renders CreditCardExpDateInput with a fixed input state and a listener that
 * ignores every change.
 */
package dallanor.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import checkout.ValidationMessages
import card.form.ExpiryDateInputState
import inputfield.InputPlaceholder

internal object CreditCardExpDateInputComposables {
  val expDateInputPreview: @Composable (() -> Unit) = {
    InputPlaceholder(stringResource(id = ValidationMessages.expDatePlaceholder))
  }

  val expDateInputPreviewWithListener: @Composable (() -> Unit) = {
    CreditCardExpDateInput(
        inputState = ExpiryDateInputState(false, "dictas", false),
        onValueChanged = { _ -> },
    )
  }
}
