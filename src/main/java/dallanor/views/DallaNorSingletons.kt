/*
 * Provides two composable lambdas on a singleton object for showing card-entry UI on its own. One
 * draws a 40 dp circular card scanner icon with a 2 dp border in the theme's border colour. The
 * other builds a complete form state and hands it to DallaNor with callbacks that do nothing.
 */
package dallanor.views

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import card.form.DallaNorState
import card.form.CreditCardNumberInputState
import card.form.CvcInputState
import card.form.ExpiryDateInputState
import card.form.PostalCodeState
import payment.PaymentIcons
import ui.theme.IgniteTheme as AppTheme

object DallaNorSingletons {
    // Round, bordered card scanner icon
    val cardScannerIconContent: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .border(2.dp, AppTheme.colors.border, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // Color.Unspecified as the tint leaves the painter's own colours as drawn, instead of
            // recolouring the icon with the default content colour.
            Icon(
                painter = painterResource(PaymentIcons.cardScanner),
                contentDescription = "Card scanner icon",
                tint = Color.Unspecified
            )
        }
    }

    // Credit card input with an empty initial state and no-op callbacks
    val cardInputPreviewContent: @Composable () -> Unit = {
        Row(modifier = Modifier.background(Color.White).fillMaxWidth()) {
            // remember keeps this state across recompositions of the row, so it is built only when
            // the lambda first enters composition. The card number state and the one nested inside
            // the CVC state are separate instances, each created with an empty list.
            val state = remember {
                DallaNorState(
                    CreditCardNumberInputState(emptyList()),
                    ExpiryDateInputState(false, "aptent", false),
                    CvcInputState(CreditCardNumberInputState(emptyList()), false, "proin", false),
                    PostalCodeState(false, "mei", false),
                    false,
                    false,
                    false
                )
            }
            // Every callback ignores its arguments, so nothing outside DallaNor reacts to scan
            // clicks, edits or focus changes.
            DallaNor(
                state = state,
                onCardScanClick = {},
                onValueChange = { _, _ -> },
                onFieldFocused = {}
            )
        }
    }
}
