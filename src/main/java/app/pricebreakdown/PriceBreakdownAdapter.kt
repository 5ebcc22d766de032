/*
 * Lists price breakdown rows by diffing submitted PriceItem lists and binding each item to a
 * PriceBreakdownViewHolder. Every holder gets the one config passed to the adapter, which fixes
 * styles, layout type and margins when the holder is created.
 */
package app.pricebreakdown

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import app.binding.ConstraintTripleBinding

import ui.price.PriceItem

class PriceBreakdownAdapter(
    private val config: PriceBreakdownViewHolderConfig = PriceBreakdownViewHolderConfig(),
) : ListAdapter<PriceItem, PriceBreakdownViewHolder>(DiffCallback()) {

    class DiffCallback : DiffUtil.ItemCallback<PriceItem>() {
        /**
         * Identity is plain equality, so an item whose content changes counts as a removal plus an
         * insertion rather than an update.
         */
        override fun areItemsTheSame(oldItem: PriceItem, newItem: PriceItem) =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: PriceItem, newItem: PriceItem) =
            oldItem == newItem
    }

    override fun onBindViewHolder(holder: PriceBreakdownViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PriceBreakdownViewHolder(
        ConstraintTripleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ),
        config,
    )
}
