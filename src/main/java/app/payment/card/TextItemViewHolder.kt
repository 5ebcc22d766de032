/*
 * Shows a plain text row: bind copies a TextListItem's title into titleText and ignores any other
 * item, while unbinding and selection changes do nothing.
 */
package app.payment.card

import app.binding2.SimpleTextBinding
import app.cardlist.CardListAdapter
import app.upo.input.ListItem
import app.cardlist.TextListItem

class TextItemViewHolder(adapter: CardListAdapter, val binding: SimpleTextBinding) :
    CardListAdapter.BaseViewHolder(binding.root) {
    override fun bind(
        item: ListItem,
        position: Int,
    ) {
        if (item !is TextListItem) {
            return
        }

        binding.titleText.text = item.title
    }

    override fun unbind(payload: Any?) {}

    override fun updateSelection(item: ListItem) {}
}
