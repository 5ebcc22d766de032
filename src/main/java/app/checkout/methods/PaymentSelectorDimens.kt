package app.checkout.methods

import androidx.compose.ui.unit.dp
import resources.PaymentResourceIds
import kotlin.time.Duration.Companion.seconds

/**
 * Fixed spacing, divider and timing values for the selector; transitionDuration is 1.5 seconds,
 * i.e. 1500 ms.
 */
internal object PaymentSelectorDimens {
    val smallSpacing = 20.dp
    val largeSpacing = 30.dp
    val iconResId = PaymentResourceIds.iconRes
    val dividerThickness = 4.dp
    val transitionDuration = 1.5.seconds
}
