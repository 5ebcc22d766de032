/*
 * Reacts to an edit in a card row: it passes the item and actionA to removeClearedErrors, then,
 * only when hasError is false, builds an update from the row's fields, stores it on the item and
 * hands it to onSubmit.
 */
package app.payment.card

import androidx.core.view.isVisible
import app.cardlist.CardItem
import app.cardlist.CardListAdapter
import app.upo.input.ListItem
import app.cardlist.PaymentUpdateRequest
import app.threeds.CardSelectionCallbacks

class AmountCallbackA(
    val owner: CardItemViewHolder,
    val item: ListItem,
    val callbacks: CardSelectionCallbacks.CardSelectionActions,
    val position: Int,
    val listener: CardListAdapter
) : (String, Boolean) -> Unit {
    override fun invoke(input: String, hasError: Boolean) {
        owner.removeClearedErrors(item as CardItem, callbacks.actionA)
        if (!hasError) {
            // The expiry date is included only while cvvRow is visible; otherwise cardExpiryDate
            // is null.
            val data = PaymentUpdateRequest(
                positionInList = position,
                cardExpiryDate = if (owner.binding.cvvRow.isVisible) owner.binding.expiryEdit.getFullDate() else null,
                amountString = owner.binding.numberEdit.text.toString()
            )

            (item as CardItem).update(data)
            listener.onSubmit?.invoke(item, data, false)
        }
    }
}
