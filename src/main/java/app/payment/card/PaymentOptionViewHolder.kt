/*
 * Binds a card entry to a simple option row with a title, an icon, a pay button and a selection
 * box. Selecting the row expands its content section. On pay, a PaymentEvent with the box state is
 * stored on the item, and the item's payload is passed to the adapter's payListener.
 */
package app.payment.card

import android.view.View
import app.threeds.PaymentStrings
import checkoutlist.CardItem
import checkoutlist.CardListAdapter
import app.upo.input.ListItem
import checkoutlist.PaymentEvent
import databinding.PaymentOptionBinding
import feedback.ClickFeedback

class PaymentOptionViewHolder(
    val adapter: CardListAdapter,
    val binding: PaymentOptionBinding
) : CardListAdapter.BaseViewHolder(binding.root) {
    /**
     * Items that are not CardItem leave the row unbound. Unlike the pay button, a row click gives
     * no click feedback.
     */
    override fun bind(item: ListItem, position: Int) {
        val cardItem = item as? CardItem ?: return

        binding.titleText.text = item.title
        loadIcon(cardItem, binding.iconImageView)

        itemView.setOnClickListener {
            handleCardClick(position)
        }
        binding.actionButton.setOnClickListener {
            ClickFeedback.perform(itemView)
            handlePayClick(item, position, adapter)
        }
        binding.actionButton.text = binding.actionButton.context.getString(
            PaymentStrings.payButton,
            cardItem.brand,
            cardItem.last4
        )
    }

    /**
     * This row has no form fields, so payload updates are ignored.
     */
    override fun updatePayload(payload: Any?) {}

    /**
     * Marks the option as checked and shows its content when [item] is selected.
     */
    override fun setSelectedState(item: ListItem) {
        val cardItem = item as? CardItem ?: return

        binding.root.isChecked = cardItem.isSelected
        binding.contentLayout.visibility = if (cardItem.isSelected) View.VISIBLE else View.GONE
    }

    private fun handleCardClick(position: Int) {
        selectItem(position)
    }
    private fun handlePayClick(
        item: ListItem,
        position: Int,
        adapter: CardListAdapter
    ) {
        val cardItem = item as CardItem
        // The event holds the position, an empty list and whether the selection box is checked.
        cardItem.updatePayload(
            PaymentEvent(
                position,
                emptyList(),
                binding.selectionBox.isChecked
            )
        )

        adapter.payListener?.invoke(
            item,
            cardItem.payload!!
        )
    }
}
