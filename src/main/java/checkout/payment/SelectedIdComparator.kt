/*
 * Adds a tie-breaker to another comparator. When the wrapped comparator finds two items equal, the
 * item whose id matches the selected last payment method sorts first.
 */
package checkout.payment

import app.payment.tokenization.PaymentMethod as PaymentMethodItem
import app.payment.tokenization.AvailablePaymentMethodsInfo as PaymentMethodsInfo

class SelectedIdComparator(
    private val comparator: Comparator<PaymentMethodItem>,
    private val selected: PaymentMethodsInfo.LastPaymentMethod?
) : Comparator<PaymentMethodItem> {
    override fun compare(o1: PaymentMethodItem?, o2: PaymentMethodItem?): Int {
        var result = comparator.compare(o1, o2)

        if (result == 0) {
            val firstNotSelected = o1?.id != selected?.id
            val secondNotSelected = o2?.id != selected?.id
            // false sorts before true, so a matching item gets a result below zero when compared
            // with a non-matching one. Two items that both match, or both don't, stay equal.
            result = firstNotSelected.compareTo(secondNotSelected)
        }

        return result
    }
}
