/*
 * Reacts to an edit in the card entry form: it passes the item and actionB to removeClearedErrors,
 * then, only when hasError is false, gathers the number, expiry, CVV, holder and save choice into
 * a CardFormData, stores it on the item and hands it to onSubmit.
 */
package app.payment.card

import app.cardform.CardFormData
import app.cardlist.CardItem
import app.cardlist.CardListAdapter
import app.upo.input.ListItem
import app.threeds.CardSelectionCallbacks

class ResultCallbackB(
    val owner: CardViewHolder,
    val item: ListItem,
    val callbacks: CardSelectionCallbacks.CardSelectionActions,
    val position: Int,
    val listener: CardListAdapter
) : (String, Boolean) -> Unit {
    override fun invoke(input: String, hasError: Boolean) {
        owner.removeClearedErrors(item as CardItem, callbacks.actionB)
        if (!hasError) {
            val data = CardFormData(
                position = position,
                number = owner.binding.numberInput.text.toString(),
                date = owner.binding.expiryInput.getFullDate(),
                cvv = owner.binding.cvvInput.text.toString(),
                holder = owner.binding.holderInput.text.toString(),
                isChecked = owner.binding.saveCheckBox.isChecked
            )
            // If the item already has an address, the new data takes that address with its details
            // set to null; otherwise the address stays as constructed.
            if ((item as CardItem).formData?.paymentDetailsAddress != null) {
                data.paymentDetailsAddress = (item as CardItem).formData?.paymentDetailsAddress
                data.paymentDetailsAddress?.details = null
            }

            (item as CardItem).update(data)
            listener.onSubmit?.invoke(item, data, false)
        }
    }
}
