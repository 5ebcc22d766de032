/*
 * Shows seating categories as RecyclerView rows, each with a name, a price and a tick for the
 * selected one. Submitted lists are diffed by id and selection. A tap passes the row's model to
 * the categoryPressed lambda. The adapter never changes selection itself, so the tick only moves
 * when a new list is submitted.
 */
package prilator.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extensions.hide
import app.extensions.show
import bridarex.model.SeatingCategoryModel
import ui.binding.FreeSeatingCategoryBinding

class CategoryAdapter(
    private val categoryPressed: (SeatingCategoryModel) -> Unit,
) : ListAdapter<SeatingCategoryModel, CategoryAdapter.CategoryViewHolder>(
        DIFF_CALLBACK,
    ) {
    companion object {
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<SeatingCategoryModel>() {
                override fun areItemsTheSame(
                    oldItem: SeatingCategoryModel,
                    newItem: SeatingCategoryModel,
                ): Boolean {
                    // Rows keep their identity by id, so a renamed or repriced category updates in
                    // place rather than being removed and re-added.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: SeatingCategoryModel,
                    newItem: SeatingCategoryModel,
                ): Boolean {
                    // Contents match only if both equals and the selected flag agree, so a change
                    // of selection alone rebinds the row and moves the tick.
                    return oldItem == newItem && oldItem.selected == newItem.selected
                }
            }
    }

    override fun onBindViewHolder(
        holder: CategoryViewHolder,
        position: Int,
    ) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): CategoryViewHolder {
        return CategoryViewHolder(FreeSeatingCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class CategoryViewHolder(
        private val binding: FreeSeatingCategoryBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SeatingCategoryModel) {
            binding.categoryText.text = item.category
            binding.priceText.text = item.price
            // Both branches set the tick, so a recycled holder never keeps the tick of the
            // category it showed before.
            if (item.selected) {
                binding.tickIcon.show()
            } else {
                binding.tickIcon.hide()
            }

            // The listener is set again on every bind so that it captures the current item; a
            // recycled row then reports its new category, not the old one.
            binding.root.setOnClickListener { categoryPressed(item) }
        }
    }
}
