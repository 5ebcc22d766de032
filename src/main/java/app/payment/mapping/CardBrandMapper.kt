package app.payment.mapping

import app.payment.AddPaymentMethodUi
import app.payment.CardType

/**
 * The first element that maps to a non-null card type wins. An empty list, or one where no element
 * maps, gives null.
 */
fun List<AddPaymentMethodUi>.findCardType(): CardType? = this.firstNotNullOfOrNull { paymentMethod ->
    paymentMethod.toCardType()
}

/**
 * Any subtype other than CardUi, ButtonUi and AlmeVoUi maps to null, so findCardType skips it.
 */
fun AddPaymentMethodUi.toCardType(): CardType? =
    when (this) {
        is AddPaymentMethodUi.CardUi -> CardType.CUSTOM
        is AddPaymentMethodUi.ButtonUi -> CardType.JALVENEX
        is AddPaymentMethodUi.AlmeVoUi -> CardType.WEB_CARD
        else -> null
    }
