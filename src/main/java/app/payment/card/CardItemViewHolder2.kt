/*
 * Shows a saved card row. bind fills the title, logo and button label from a CardItem and wires
 * the selection, delete and action clicks. updateSelection copies the item's isChecked onto the
 * root and shows the inner row only while the item is checked.
 */
package app.payment.card

import androidx.core.view.isVisible
import app.binding2.SavedCardBinding
import app.cardlist.CardItem
import app.cardlist.CardListAdapter
import app.upo.input.ListItem
import app.feedback.ClickFeedback
import app.threeds.PaymentStrings

class CardItemViewHolder2(
    val adapter: CardListAdapter,
    val binding: SavedCardBinding
) : CardListAdapter.BaseViewHolder(binding.root) {

    override fun bind(
        item: ListItem,
        position: Int
    ) {
        // Other ListItem kinds return early and leave the views and listeners as they were.
        if (item !is CardItem) {
            return
        }

        binding.labelText.text = item.title
        loadLogo(item, binding.iconImageView)

        // handleClick gets the position captured when bind ran.
        itemView.setOnClickListener { handleClick(position) }

        binding.deleteView.setOnClickListener { adapter.onDelete?.invoke(item) }

        binding.button.apply {
            setOnClickListener {
                // Feedback runs first, then onAction is called with null as its second argument.
                ClickFeedback.perform(itemView)
                adapter.onAction?.invoke(item, null)
            }
            // The label is formatted from the card's brand and suffix.
            text = context.getString(PaymentStrings.savedCardLabel, item.cardBrand, item.cardSuffix)
        }
    }

    override fun unbind(payload: Any?) {}

    override fun updateSelection(item: ListItem) {
        if (item !is CardItem) {
            return
        }

        binding.root.isChecked = item.isChecked
        binding.row.isVisible = item.isChecked
    }
}
