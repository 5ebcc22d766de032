package app.checkout.methods

import androidx.compose.ui.unit.dp
import resources.PaymentResourceIds
import kotlin.time.Duration.Companion.seconds

/**
 * Fixed sizes and timing values for the selector; iconSwapDelay is 1.5 seconds,
 * i.e. 1500 ms.
 */
internal object PaymentSelectorDimens {
    val iconHeight = 20.dp
    val iconWidth = 30.dp
    val horizontalPaddingRes = PaymentResourceIds.iconRes
    val cornerRadius = 4.dp
    val iconSwapDelay = 1.5.seconds
}
