/*
 * Shows a flat list of payment entries in a RecyclerView, with one holder type per layout id.
 * setItems flattens section headers into the list that every position refers to, and the type from
 * getItemViewType picks the holder built in onCreateViewHolder. Holders share the adapter's item
 * list and callbacks, and toggleSelection leaves at most one CardItem selected and reports it
 * through onItemSelected. Selection and input changes are sent as named payloads, which only
 * CardViewHolder applies as partial rebinds; every other holder is fully rebound.
 */
package app.upo.input

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CardBinding
import app.binding2.CardBinding2
import app.binding2.CardFormBinding
import app.binding2.CardFormBinding2
import app.binding2.InfoCardBinding
import app.binding2.SavedCardBinding
import app.binding2.SimpleTextBinding
import app.payment.card.ApmItemViewHolder
import app.payment.card.CardItemViewHolder
import app.payment.card.CardItemViewHolder2
import app.payment.card.CardViewHolder
import app.payment.card.PaymentOptionViewHolder
import app.payment.card.SelectableItemViewHolder
import app.payment.card.TextItemViewHolder
import app.payment.input.CardFormData
import app.threeds.ImageResources
import app.threeds.LayoutIds
import com.bumptech.glide.Glide
import com.jalvenex.sdk.views.PickerDialog

class CardListAdapter : RecyclerView.Adapter<CardListAdapter.BaseViewHolder>() {

    /**
     * Layout ids that serve directly as their own view type; LayoutIds.apmItem is not among them
     * and is handled separately in getItemViewType.
     */
    private val layoutIds = arrayOf(
        LayoutIds.paymentOption,
        LayoutIds.cardForm,
        LayoutIds.infoCard,
        LayoutIds.cardItem,
        LayoutIds.savedCard,
        LayoutIds.simpleText,
    )

    /**
     * Flattened entries from setItems; every adapter position and every index passed to
     * notifyItemChanged refers to this list.
     */
    private var items = listOf<ListItem>()
    var onItemClick: ((CardItem) -> Unit)? = null
    var onSelectionChanged: ((CardItem, Any?, Boolean) -> Unit)? = null
    var onPickerRequested: ((PickerDialog) -> Unit)? = null
    var onInputChanged: ((CardItem, Any?) -> Unit)? = null
    /**
     * Called by toggleSelection with the item and its flattened position, only when the toggle
     * turns the selection on.
     */
    var onItemSelected: ((CardItem, Int) -> Unit)? = null

    abstract inner class BaseViewHolder(
        view: ViewGroup
    ) : RecyclerView.ViewHolder(view) {

        abstract fun bindItem(item: ListItem, position: Int)

        abstract fun bindSelection(item: ListItem)

        abstract fun bindInput(input: Any?)

        /**
         * The entry at newIndex flips, and any other selected entry is cleared, so tapping the
         * selected entry deselects it and leaves nothing selected. Headers and other non-card
         * entries are skipped but still count toward i. Each changed row is notified with the
         * selection payload, so a CardViewHolder rebinds only its selection.
         */
        fun toggleSelection(newIndex: Int) {
            var selected: CardItem
            for (i in items.indices) {
                val item = items[i] as? CardItem ?: continue
                selected = item
                val hasIndex = selected.isSelected
                if (newIndex == i) {
                    // Toggle current selection
                    selected.isSelected = !hasIndex
                    notifyItemChanged(newIndex, "payload_selectedUpdated")
                    if (selected.isSelected) {
                        onItemSelected?.invoke(item, i)
                    }
                } else if (hasIndex) {
                    selected.isSelected = false
                    notifyItemChanged(i, "payload_selectedUpdated")
                }
            }
        }

        /**
         * Without a URL the item's own drawable, or else the default icon, is set. With a URL,
         * Glide loads the PNG form produced by IconUrlMapper, and the default icon is passed to
         * the request.
         */
        fun bindIcon(item: CardItem, iconImageView: ImageView) {
            if (item.iconUrl == null) {
                iconImageView.setImageResource(item.iconId ?: ImageResources.defaultIcon)
            } else {
                Glide.with(itemView)
                    .load(IconUrlMapper.toPngUrl(item.iconUrl))
                    .c()
                    .U(ImageResources.defaultIcon)
                    .into(iconImageView)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Each apm row gets a type built from its position, so no two apm rows share a type; with the
     * six ids above, an apm item at position 2 gets type 8. Other items return their matching
     * layout id, or 0 when none matches.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item.layoutId) {
            // Items with this layout get a view type unique to their position
            LayoutIds.apmItem -> layoutIds.size + position
            else -> {
                for (id in layoutIds) {
                    if (id == item.layoutId)
                        return id
                }
                0
            }
        }
    }

    /**
     * The index carried by the input is used as the row position, so it must match the item's
     * place in the flattened list; any other input type yields -1.
     */
    fun notifyInputUpdated(input: Any) {
        val index = when (input) {
            is CardFormData -> input.index
            is PaymentUpdateRequest -> input.index
            else -> -1
        }
        notifyItemChanged(index!!, "payload_inputUpdated")
    }

    /**
     * Full bind: item first, then selection, then input for CardItem entries only.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]
        holder.bindItem(item, position)
        holder.bindSelection(item)
        if (item is CardItem) {
            holder.bindInput(item.input)
        }
    }

    /**
     * For a CardViewHolder, each known payload rebinds only its part and unknown payloads are
     * ignored. An empty payload list, a non-card entry, or any other holder type takes the full
     * bind.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Handle partial updates if payloads indicate specific field changes
        // This reduces full re-binds for complex cards like CardViewHolder
        if (holder is CardViewHolder && payloads.isNotEmpty()) {
            val item = items[position] as? CardItem
            if (item != null) {
                for (payload in payloads) {
                    when (payload) {
                        "payload_selectedUpdated" -> holder.bindSelection(item)
                        "payload_inputUpdated" -> holder.bindInput(item.input)
                    }
                }
            } else {
                onBindViewHolder(holder, position)
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * Types not listed here, such as the position-based apm types and 0, build an
     * ApmItemViewHolder.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            LayoutIds.simpleText -> {
                val binding = SimpleTextBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                TextItemViewHolder(this, binding)
            }

            LayoutIds.cardForm -> {
                val binding = CardFormBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                CardViewHolder(this, binding)
            }

            LayoutIds.infoCard -> {
                val binding = InfoCardBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                SelectableItemViewHolder(this, binding)
            }

            LayoutIds.cardItem -> {
                val binding = CardFormBinding2.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                CardItemViewHolder(this, binding)
            }

            LayoutIds.savedCard -> {
                val binding = SavedCardBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                CardItemViewHolder2(this, binding)
            }

            LayoutIds.paymentOption -> {
                val binding = CardBinding2.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                PaymentOptionViewHolder(this, binding)
            }

            else -> {
                val binding = CardBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                ApmItemViewHolder(this, binding)
            }
        }
    }

    /**
     * Each TextListItem is followed by its own items, so [S(A, B), C] becomes S, A, B, C; the
     * whole list is then redrawn.
     */
    fun setItems(newItems: List<ListItem>) {
        val flatList = mutableListOf<ListItem>()
        for (item in newItems) {
            flatList.add(item)
            if (item is TextListItem) {
                flatList.addAll(item.items)
            }
        }
        items = flatList
        notifyDataSetChanged()
    }

    companion object
}
