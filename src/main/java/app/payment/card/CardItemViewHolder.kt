/*
 * Shows a saved card as a selectable item whose expanded part asks for the CVV and, when the
 * stored expiry fails validation, a new expiry date. bind decides whether the expiry row is shown
 * and sets the CVV length and hint, the pay button text and the listeners. bindValues restores the
 * entered values and server error codes onto the two error text views. On pay, the inputs are
 * stored in the item as a PaymentUpdateRequest and passed to the adapter's onPayClick.
 * removeClearedErrors drops chosen codes from that stored request.
 */
package app.payment.card

import adapter.CardItem
import adapter.CardListAdapter
import app.upo.input.ListItem
import adapter.PaymentUpdateRequest
import android.view.View
import com.jalvenex.sdk.views.CheckoutErrorTextView
import app.threeds.CardSelectionCallbacks
import app.threeds.PaymentStrings
import app.binding2.CardFormBinding2
import payment.model.ExpiryDateValidator
import payment.model.UpoListResponse
import user.ClickFeedback

class CardItemViewHolder(
    val adapter: CardListAdapter,
    val binding: CardFormBinding2,
) : CardListAdapter.BaseViewHolder(binding.root) {

    override fun bind(item: ListItem, position: Int) {
        if (item !is CardItem) {
            return
        }
        binding.titleText.text = item.title
        val viewIcon = binding.iconImageView
        loadIcon(item, viewIcon)
        // upoData is null when the item's data isn't a UserPaymentOption, and then the expiry row
        // ends up hidden.
        val upoData = (item.data as? UpoListResponse.UserPaymentOption)?.upoData
        // showExpiry records whether this bind made the row visible, so the step below can hide it
        // otherwise; the view may still show it from an earlier bind.
        var showExpiry = false
        if (upoData != null) {
            // An unparsable month or year skips the expiry check; the rest of the bind still runs.
            val month = upoData.ccExpMonth.toIntOrNull()
            val year = upoData.ccExpYear.toIntOrNull()
            if (month != null && year != null && ExpiryDateValidator.isValid(month, year).not()) {
                binding.expiryDateLayout.visibility = View.VISIBLE
                showExpiry = true
            }
        }
        val lengthRule = item.validationRule as? PaymentUpdateRequest.LengthRule
        // Without a LengthRule the CVV view keeps its previous max length and hint. A length of 4
        // picks the four-digit hint, and any other length picks the standard one.
        if (lengthRule != null) {
            binding.cvvErrorTextView.setMaxLength(lengthRule.length)
            val context3 = binding.cvvErrorTextView.context
            binding.cvvEditText.hint = context3.getString(
                if (lengthRule.length == 4) PaymentStrings.cvvHintFourDigits else PaymentStrings.cvvHint
            )
        }
        if (showExpiry.not()) {
            binding.expiryDateLayout.visibility = View.GONE
        }
        itemView.setOnClickListener { onItemClick(this, position, it) }
        binding.brandIcon.setOnClickListener { onSelectClick(adapter, item, it) }
        binding.saveButton.setOnClickListener { onSubmitClick(this, item, position, adapter, it) }
        val context2 = binding.saveButton.context
        val getString2 = context2.getString(PaymentStrings.payButtonText, item.amount, item.currency)
        binding.saveButton.text = getString2
        binding.expiryErrorTextView.setOnValidateInput(
            AmountCallbackB(
                this,
                item,
                CardSelectionCallbacks.Companion,
                position,
                adapter
            )
        )
        binding.cvvErrorTextView.setOnValidateInput(
            AmountCallbackA(
                this,
                item,
                CardSelectionCallbacks.Companion,
                position,
                adapter
            )
        )
    }

    /**
     * Restores the entered expiry (an empty string when it is missing) and the CVV, then marks
     * errors for the codes in values. Codes are ordinals of CardSelectionCallbacks. CVVInvalid
     * marks the CVV view, ExpiryEmpty and ExpiryInvalid mark the expiry view, and any other code
     * is skipped. If values isn't a PaymentUpdateRequest or has no codes, both views get k() at
     * the end. With only a CVVInvalid code, just the expiry view does.
     */
    override fun bindValues(values: Any?) {
        val mutableListOf = arrayListOf(
            binding.expiryErrorTextView,
            binding.cvvErrorTextView
        )
        if (values is PaymentUpdateRequest) {
            binding.expiryErrorTextView.setInputValue(values.expiryDate ?: "")
            binding.cvvErrorTextView.setInputValue(values.cvv)
            values.errors?.codes?.forEach {
                val next = CardSelectionCallbacks.values()[it]
                // Views that show an error are kept out of the list that gets cleared below.
                val shownError: (CheckoutErrorTextView) -> Boolean = when (next) {
                    CardSelectionCallbacks.CVVInvalid -> {
                        binding.cvvErrorTextView.l(
                            PaymentStrings.cvvInvalidError,
                            next
                        )
                        val isCvvError: (CheckoutErrorTextView) -> Boolean = { view -> view == binding.cvvErrorTextView }
                        isCvvError
                    }

                    CardSelectionCallbacks.ExpiryEmpty -> {
                        binding.expiryErrorTextView.l(
                            PaymentStrings.expiryEmptyError,
                            next
                        )
                        val isExpiryError: (CheckoutErrorTextView) -> Boolean = { view -> view == binding.expiryErrorTextView }
                        isExpiryError
                    }

                    CardSelectionCallbacks.ExpiryInvalid -> {
                        binding.expiryErrorTextView.l(
                            PaymentStrings.expiryInvalidError,
                            next
                        )
                        val isExpiryError: (CheckoutErrorTextView) -> Boolean = { view -> view == binding.expiryErrorTextView }
                        isExpiryError
                    }

                    else -> return@forEach
                }
                mutableListOf.removeAll(shownError)
            }

        }
        mutableListOf.forEach {
            it.k()
        }
    }

    /**
     * The checked state and the expanded area both follow isSelected; 0 and 8 are View.VISIBLE and
     * View.GONE.
     */
    override fun updateChecked(item: ListItem) {
        if (item is CardItem) {
            val root7 = binding.root
            root7.isChecked = item.isSelected
            val expandedLayout = binding.expandedLayout
            expandedLayout.visibility = if (item.isSelected) 0 else 8
        }
    }

    /**
     * Rewrites the stored request's error codes, keeping their order, without any code equal to an
     * ordinal in clearedErrors. For example, codes [0, 2, 3] with a cleared entry of ordinal 2
     * become [0, 3]. Nothing changes if the result isn't a PaymentUpdateRequest or has no errors
     * or codes.
     */
    fun removeClearedErrors(
        item: CardItem,
        clearedErrors: Array<CardSelectionCallbacks>,
    ) {
        (item.result as? PaymentUpdateRequest)?.let { request ->
            val errors = request.errors ?: return
            val mutableIntegerArrayOf = errors.codes ?: return
            val arrayList = ArrayList<Int>()
            for (i in mutableIntegerArrayOf) {
                if (clearedErrors.none {
                        it.ordinal == i
                    }) {
                    arrayList.add(i)
                }
            }
            errors.codes = arrayList.toTypedArray()
        }
    }

    private companion object {
        private fun onItemClick(
            holder: CardItemViewHolder,
            position: Int,
            view: View,
        ) {
            holder.selectItem(position)
        }

        /**
         * Only forwards the item to the adapter's onBrandIconClick, when one is set.
         */
        private fun onSelectClick(
            adapter: CardListAdapter,
            item: ListItem,
            view: View,
        ) {
            adapter.onBrandIconClick?.invoke(item)
        }

        private fun onSubmitClick(
            holder: CardItemViewHolder,
            item: ListItem,
            position: Int,
            adapter: CardListAdapter,
            view: View,
        ) {
            ClickFeedback.hideKeyboard(holder.itemView)

            arrayListOf(
                holder.binding.expiryErrorTextView,
                holder.binding.cvvErrorTextView
            ).forEach {
                it.k()
            }
            val cardItem = item as CardItem
            // The expiry goes in only while its row is visible, otherwise null. The CVV is the raw
            // text and may be empty.
            cardItem.result = PaymentUpdateRequest(
                position,
                if (holder.binding.expiryDateLayout.visibility != View.VISIBLE) null else holder.binding.expiryEdit.getFullDate(),
                holder.binding.cvvEditText.text.toString()
            )
            adapter.onPayClick?.invoke(item, cardItem.result!!)
        }
    }
}
