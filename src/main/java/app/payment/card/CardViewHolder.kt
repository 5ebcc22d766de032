/*
 * Binds one card entry of a checkout list to a form with number, holder name, expiry and CVV
 * fields and a pay button. bind wires the row click, the pay button and each field's validation
 * callback. updatePayload fills the form from a CardFormData payload and maps each reported error
 * to its field. setSelectedState shows the expiry section only for the selected card. On pay, the
 * field inputs are packed into CardFormData on the item, and the item's payload is passed to the
 * adapter's payListener. removeClearedErrors drops errors from the details stored on the item.
 */
package app.payment.card

import android.view.View
import app.threeds.CardSelectionCallbacks
import app.threeds.PaymentStrings
import checkoutlist.CardItem
import checkoutlist.CardListAdapter
import app.upo.input.ListItem
import app.binding2.CardFormBinding
import feedback.ClickFeedback
import model.CardFormData

class CardViewHolder(
    val adapter: CardListAdapter,
    val binding: CardFormBinding
) : CardListAdapter.BaseViewHolder(binding.root) {

    /**
     * Items that are not CardItem leave the views unbound. The position is captured by every
     * listener set here, so the listeners keep the position from the last bind.
     */
    override fun bind(item: ListItem, position: Int) {
        val cardItem = item as? CardItem ?: return

        itemView.setOnClickListener {
            handleCardClick(position)
            ClickFeedback.perform(itemView)
        }
        binding.saveButton.setOnClickListener {
            ClickFeedback.perform(itemView)
            handlePayClick(item, position, adapter)
        }
        // Fills the pay button label from the string resource, with brand and last4 as its format
        // arguments.
        binding.saveButton.text = binding.saveButton.context.getString(
            PaymentStrings.payButton,
            cardItem.brand,
            cardItem.last4
        )
        // All four fields report to resolveBy with the same card, position and adapter; only the
        // input passed in as it differs.
        binding.numberErrorTextView.setOnValidateInput {
            resolveBy(cardItem, it, CardSelectionCallbacks, position, adapter)
        }
        binding.cvvErrorTextView.setOnValidateInput {
            resolveBy(cardItem, it, CardSelectionCallbacks, position, adapter)
        }
        binding.expiryErrorTextView.setOnValidateInput {
            resolveBy(cardItem, it, CardSelectionCallbacks, position, adapter)
        }
        binding.holderNameErrorTextView.setOnValidateInput {
            resolveBy(cardItem, it, CardSelectionCallbacks, position, adapter)
        }
    }

    /**
     * Dispatch payload updates to chosen view.
     */
    override fun updatePayload(payload: Any?) {
        // Fields still in this list at the end have no error and get cleared.
        val notUsedChildrenList = arrayListOf(
            binding.numberErrorTextView,
            binding.holderNameErrorTextView,
            binding.expiryErrorTextView,
            binding.cvvErrorTextView
        )
        // A null payload or one of another type skips the filling step, so all four fields stay in
        // the list and get k below.
        val data = payload as? CardFormData
        if (data != null) {
            binding.cvvErrorTextView.setInputValue(data.cvv)
            binding.numberErrorTextView.setInputValue(data.number)
            binding.expiryErrorTextView.setInputValue(data.expiry)
            binding.holderNameErrorTextView.setInputValue(data.holderName)
            // When details or its maxLength is null, the CVV field is limited to 3.
            binding.cvvErrorTextView.setMaxLength(data.details?.maxLength ?: 3)
            // Only a maxLength of exactly 4 picks the four-digit hint; for example, maxLength 5
            // gets the three-digit hint with a length limit of 5.
            binding.cvvInput.hint = binding.cvvErrorTextView.context.getString(
                if (data.details?.maxLength == 4) PaymentStrings.cvvHintFourDigits else PaymentStrings.cvvHintThreeDigits
            )
            // A null icon id clears any icon left from an earlier card in this reused row.
            if (data.details?.iconResId == null) binding.cardIcon.setImageDrawable(null) else {
                binding.cardIcon.setImageResource(data.details?.iconResId!!)
            }
            // Errors are handled in array order. With errors [CVVEmpty, CVVInvalid], l runs on the
            // CVV field twice, first for CVVEmpty and then for CVVInvalid. Only the CVV field
            // leaves the list, so the other three fields get k. Errors with no branch here change
            // nothing.
            data.details?.errors?.forEach {
                when (it) {
                    CardSelectionCallbacks.CreditCardInvalid -> {
                        binding.numberErrorTextView.l(PaymentStrings.creditCardInvalid, it)
                        notUsedChildrenList.removeAll { child ->
                            child == binding.numberErrorTextView
                        }
                    }

                    CardSelectionCallbacks.CVVEmpty -> {
                        binding.cvvErrorTextView.l(PaymentStrings.cvvEmpty, it)
                        notUsedChildrenList.removeAll { child ->
                            child == binding.cvvErrorTextView
                        }
                    }

                    CardSelectionCallbacks.CVVInvalid -> {
                        binding.cvvErrorTextView.l(PaymentStrings.cvvInvalid, it)
                        notUsedChildrenList.removeAll { child ->
                            child == binding.cvvErrorTextView
                        }
                    }

                    CardSelectionCallbacks.ExpiryEmpty -> {
                        binding.expiryErrorTextView.l(PaymentStrings.expiryEmpty, it)
                        notUsedChildrenList.removeAll { child ->
                            child == binding.expiryErrorTextView
                        }
                    }

                    CardSelectionCallbacks.ExpiryInvalid -> {
                        binding.expiryErrorTextView.l(PaymentStrings.expiryInvalid, it)
                        notUsedChildrenList.removeAll { child ->
                            child == binding.expiryErrorTextView
                        }
                    }

                    CardSelectionCallbacks.HolderNameEmpty -> {
                        binding.holderNameErrorTextView.l(PaymentStrings.holderNameEmpty, it)
                        notUsedChildrenList.removeAll { child ->
                            child == binding.holderNameErrorTextView
                        }
                    }

                    CardSelectionCallbacks.HolderNameInvalid -> {
                        binding.holderNameErrorTextView.l(PaymentStrings.holderNameInvalid, it)
                        notUsedChildrenList.removeAll { child ->
                            child == binding.holderNameErrorTextView
                        }
                    }

                    CardSelectionCallbacks.NumberEmpty -> {
                        binding.numberErrorTextView.l(PaymentStrings.numberEmpty, it)
                        notUsedChildrenList.removeAll { child ->
                            child == binding.numberErrorTextView
                        }
                    }

                }
            }
        }
        // Runs after all errors are handled, so a field with any matched error keeps its l call.
        notUsedChildrenList.forEach { it.k() }

    }

    /**
     * Marks the card as checked and shows its content when [item] is selected.
     */
    override fun setSelectedState(item: ListItem) {
        val cardItem = item as? CardItem ?: return
        
        // The root is checked to match the item's isSelected flag, and the expiry section is
        // visible only when the card is selected.
        binding.root.isChecked = cardItem.isSelected
        binding.expiryLayout.visibility = if (cardItem.isSelected) View.VISIBLE else View.GONE
    }

    private fun handleCardClick(position: Int) {
        selectItem(position)
    }

    private fun handlePayClick(
        item: ListItem,
        position: Int,
        adapter: CardListAdapter
    ) {
        // Field errors from an earlier attempt are reset with k before the new input is read.
        arrayListOf(
            binding.numberErrorTextView,
            binding.holderNameErrorTextView,
            binding.expiryErrorTextView,
            binding.cvvErrorTextView
        ).forEach { it.k() }
        val cardItem = item as CardItem
        // The form data is built from the current input, with the expiry taken from the full date
        // of the expiry input and the save choice from the checkbox.
        cardItem.updatePayload(
            CardFormData(
                position,
                number = binding.numberInput.text.toString(),
                expiry = binding.expiryInput.fullDate,
                holderName = binding.holderInput.text.toString(),
                cvv = binding.cvvInput.text.toString(),
                saveCard = binding.saveCheckBox.isChecked
            )
        )

        // The payload is read after the update above and passed with the item to the listener;
        // nothing happens if no listener is set.
        adapter.payListener?.invoke(item, cardItem.payload!!)
    }

    fun removeClearedErrors(
        item: CardItem,
        clearedErrors: Array<CardSelectionCallbacks>
    ) {
        // Nothing changes when the item has no form data, no details, or no error array; the elvis
        // return leaves the whole method. For example, errors [CVVEmpty, NumberEmpty] with cleared
        // [CVVEmpty] become [NumberEmpty].
        item.cardFormData?.details?.run {
            this.errors = (this.errors ?: return).filter { formValidationResult ->
                clearedErrors.none { clearedError ->
                    clearedError == formValidationResult
                }
            }.toTypedArray()
        }
    }
}
