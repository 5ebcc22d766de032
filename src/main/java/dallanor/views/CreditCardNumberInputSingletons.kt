/*
 * Holds two ready-made composable lambdas as properties of a singleton object, so every reference
 * reuses the same lambda instance. One draws placeholder text laid out as four groups of four
 * digits. The other renders the card number input inside a full-width row painted with the theme's
 * background colour.
 */
package dallanor.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.payment.BrandLogo
import card.form.CreditCardNumberInputState
import textfield.PlaceholderText

object CreditCardNumberInputSingletons {
    val placeholderContent: @Composable () -> Unit = {
        PlaceholderText("0000 0000 0000 0000")
    }

    // Card number input accepting Visa, Mastercard and Amex
    val brandsContent: @Composable () -> Unit = {
        Row(modifier = Modifier.fillMaxWidth().background(MaterialTheme.colors.background)) {
            // The state lists three brand logos, and the change callback discards both values it
            // receives.
            CreditCardNumberInput(
                state = CreditCardNumberInputState(
                    listOf(BrandLogo.VISA, BrandLogo.MASTERCARD, BrandLogo.AMEX)
                ),
                onValueChange = { _, _ -> }
            )
        }
    }
}
