/*
 * Shows add-ons as one-line text rows. The ListAdapter diffs each submitted list with
 * AddOnDiffCallback, and onCreateViewHolder inflates a text binding for each holder. Each item
 * then goes to the holder's bind, which picks a leading icon by category and writes a label with a
 * quantity prefix and the formatted price.
 */
package plans.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.LinearTextBinding
import app.support.formatCurrency
import booking2.AddOnUI as AddOnUi
import com.jalverex.fever.R

class AddOnAdapter : ListAdapter<AddOnUi, AddOnAdapter.AddOnViewHolder>(AddOnDiffCallback()) {

    override fun onBindViewHolder(holder: AddOnViewHolder, position: Int) {
        val aux = getItem(position)
        holder.bind(aux)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddOnViewHolder {
        return AddOnViewHolder(
            LinearTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    class AddOnViewHolder(
        private val binding: LinearTextBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AddOnUi) {
            // Every branch sets the start drawable, including the fallback. A recycled row that
            // last showed a donation or refund icon never carries it over to another category.
            when (item.category) {
                AddOnUi.Category.PREMIUM_REFUND_POLICY -> {
                    binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_shield_fill_grey_12,
                        0,
                        0,
                        0
                    )
                }
                AddOnUi.Category.DONATION -> {
                    binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_addon_donation_grey,
                        0,
                        0,
                        0
                    )
                }
                else -> {
                    binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_addon_generic_grey,
                        0,
                        0,
                        0
                    )
                }
            }
            val priceFormatted = formatCurrency(
                amount = item.basePrice,
                localeLanguage = item.localeLanguage,
                currency = item.currency
            )
            // The quantity prefix is fixed at 1x. For example, label Parking with a formatted
            // price of "€5.00" gives "1x - Parking €5.00".
            binding.titleText.text = "1x - ${item.label} $priceFormatted"
        }
    }

    class AddOnDiffCallback : DiffUtil.ItemCallback<AddOnUi>() {

        /**
         * Identity rests on itemId alone, so a new label or price under the same id is treated as
         * a change to that row, not a removal plus an insert. areContentsTheSame then uses
         * AddOnUi's equals to decide whether the row is rebound.
         */
        override fun areItemsTheSame(oldItem: AddOnUi, newItem: AddOnUi): Boolean {
            return oldItem.itemId == newItem.itemId
        }

        override fun areContentsTheSame(oldItem: AddOnUi, newItem: AddOnUi): Boolean {
            return oldItem == newItem
        }
    }
}
