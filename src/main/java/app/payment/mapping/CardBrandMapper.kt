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
 * Any subtype other than Custom, Jalvenex and AlmeVo maps to null, so findCardType skips it.
 */
fun AddPaymentMethodUi.toCardType(): CardType? =
    when (this) {
        is AddPaymentMethodUi.Custom -> CardType.CUSTOM
        is AddPaymentMethodUi.Jalvenex -> CardType.JALVENEX
        is AddPaymentMethodUi.AlmeVo -> CardType.WEB_CARD
        else -> null
    }
