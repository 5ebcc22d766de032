/*
 * Shows add-on information rows, each with a label and description, and a shield icon for the
 * premium refund policy category. Callers submit new lists, and ListAdapter uses
 * TicketInfoDiffCallback to work out which rows changed. onCreateViewHolder inflates a view
 * binding, and onBindViewHolder passes the item at that position to the holder's bind.
 */
package app.tickets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import booking2.AddOnUI as AddOnUi
import com.jalverex.fever.R
import ui.binding.ItemAddOnInformationBinding

class TicketInfoAdapter : ListAdapter<AddOnUi, TicketInfoAdapter.TicketInfoViewHolder>(TicketInfoDiffCallback()) {

    inner class TicketInfoViewHolder(
        private val binding: ItemAddOnInformationBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AddOnUi) {
            binding.label.text = item.label
            binding.description.text = item.description
            // Only PREMIUM_REFUND_POLICY sets an icon; for any other category the icon view is
            // left untouched.
            when (item.category) {
                AddOnUi.Category.PREMIUM_REFUND_POLICY -> {
                    binding.icon.setImageResource(R.drawable.ic_shield_fill_grey_20)
                }
                else -> Unit
            }
        }
    }

    /**
     * itemId decides whether two entries are the same row, so a row that keeps its itemId is
     * updated in place. Full equality then decides whether that row needs rebinding.
     */
    private class TicketInfoDiffCallback : DiffUtil.ItemCallback<AddOnUi>() {
        override fun areItemsTheSame(oldItem: AddOnUi, newItem: AddOnUi): Boolean =
            oldItem.itemId == newItem.itemId

        override fun areContentsTheSame(oldItem: AddOnUi, newItem: AddOnUi): Boolean =
            oldItem == newItem
    }

    override fun onBindViewHolder(holder: TicketInfoViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketInfoViewHolder =
        TicketInfoViewHolder(
            ItemAddOnInformationBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
}
