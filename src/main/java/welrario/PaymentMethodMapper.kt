/*
 * Maps payment method DTOs to card list items and drops PayPal entries. Each card is marked
 * attached and takes its id, scheme and number from its info, and its display texts from its
 * assets.
 */
package welrario

import app.payment.method.PaymentMethodItem
import cardscheme.toCardScheme
import com.jalverex.fever.feature.checkout.payment.data.model.CardPaymentMethodDTO
import com.jalverex.fever.feature.checkout.payment.data.model.PaymentMethodDTO
import com.jalverex.fever.feature.checkout.payment.data.model.PaypalPaymentMethodDTO

internal fun List<PaymentMethodDTO>.toPaymentMethodItems(): List<PaymentMethodItem.Card> = mapNotNull { paymentMethodDTO ->
    when (paymentMethodDTO) {
        is CardPaymentMethodDTO -> paymentMethodDTO.toCardItem()
        is PaypalPaymentMethodDTO -> null
    }
}

/**
 * If assets is null, both display fields are null.
 */
private fun CardPaymentMethodDTO.toCardItem(): PaymentMethodItem.Card = PaymentMethodItem.Card(
    id = paymentMethodInfo.id,
    cardScheme = paymentMethodInfo.scheme.toCardScheme(),
    number = paymentMethodInfo.number,
    displayName = assets?.displayName,
    displayDescription = assets?.displayDescription,
    attached = true,
)
