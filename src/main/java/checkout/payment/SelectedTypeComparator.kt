/*
 * Sorts the items whose payment type equals the last used method's type ahead of all others. Items
 * on the same side of that test compare as equal.
 */
package checkout.payment

import app.payment.tokenization.PaymentMethod as PaymentMethodItem
import app.payment.tokenization.AvailablePaymentMethodsInfo as PaymentMethodsInfo
import app.payment.tokenization.toPaymentType

class SelectedTypeComparator(private val selected: PaymentMethodsInfo.LastPaymentMethod?) : Comparator<PaymentMethodItem> {
    override fun compare(o1: PaymentMethodItem?, o2: PaymentMethodItem?): Int {
        val firstNotSelected = o1?.toPaymentType() != selected?.type
        val secondNotSelected = o2?.toPaymentType() != selected?.type
        // For example, if o1 matches and o2 does not, this evaluates false.compareTo(true), which
        // is negative, so o1 comes first.
        return firstNotSelected.compareTo(secondNotSelected)
    }
}
