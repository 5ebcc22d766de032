/*
 * Shows a selectable card row. bind sets the title, sends row clicks to handleClick and action
 * layout clicks to onAction. updateSelection copies isChecked onto the root and shows logoImage
 * only for a checked item.
 */
package app.payment.card

import androidx.core.view.isVisible
import app.binding2.SelectableItemBinding
import app.cardlist.CardItem
import app.cardlist.CardListAdapter
import app.upo.input.ListItem

class SelectableItemViewHolder(val adapter: CardListAdapter, val binding: SelectableItemBinding) :
    CardListAdapter.BaseViewHolder(binding.root) {
    override fun bind(
        item: ListItem,
        position: Int,
    ) {
        // Non-CardItem entries return early and leave the row untouched.
        if (item !is CardItem) {
            return
        }

        binding.titleText.text = item.title
        itemView.setOnClickListener { handleClick(position) }
        binding.actionLayout.root.setOnClickListener { adapter.onAction?.invoke(item, null) }
    }

    override fun unbind(payload: Any?) {}

    override fun updateSelection(item: ListItem) {
        if (item !is CardItem) {
            return
        }

        binding.root.isChecked = item.isChecked
        binding.logoImage.isVisible = item.isChecked
    }
}
