/*
 * Holds a composable that shows a fixed placeholder for the CVC input.
 */
package dallanor.views

import androidx.compose.runtime.Composable
import inputfield.InputPlaceholder

internal object CreditCardCvcInputComposables {
  val cvcInputPreview: @Composable (() -> Unit) = {
    InputPlaceholder("123")
  }
}
