/*
 * Runs when a card form field reports input. It drops the codes from cardFormErrors out of the
 * item's stored result, then snapshots every form input into a new CardFormData. That data is
 * stored on the item and passed to the adapter's onFormChanged with the reported flag; fieldName
 * isn't used.
 */
package app.payment.card

import adapter.CardItem
import adapter.CardListAdapter
import app.upo.input.ListItem
import app.threeds.CardSelectionCallbacks
import form.CardFormData

class FieldSubmitHandler(
    private val form: CardViewHolder,
    private val item: ListItem,
    private val companion: CardSelectionCallbacks.Companion,
    private val position: Int,
    private val adapter: CardListAdapter,
) : (String, Boolean) -> Unit {
    override fun invoke(fieldName: String, booleanValue: Boolean) {
        form.removeClearedErrors(item as CardItem, companion.cardFormErrors())

        val binding = form.binding
        val cardFormData = CardFormData(
            position,
            binding.numberInput.text.toString(),
            binding.expiryInput.fullDate,
            binding.holderInput.text.toString(),
            binding.cvvInput.text.toString(),
            binding.saveCheckBox.isChecked,
        )
        val cardItem: CardItem = item as CardItem
        val existing = cardItem.formData
        // Earlier details carry over as the same object, with their result set to null.
        if (existing?.details != null) {
            cardFormData.details = cardItem.formData?.details
            cardFormData.details?.result = null
        }
        cardItem.formData = cardFormData
        adapter.onFormChanged?.invoke(item, cardFormData, booleanValue)
    }
}
