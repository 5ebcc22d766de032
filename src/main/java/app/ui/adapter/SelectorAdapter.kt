/*
 * Lists a points selector that mixes header rows and step-preview rows, both drawn from the sealed
 * SelectorView type. Callers replace the whole list with setItems and mark a step with
 * setSelectedStep, and each call redraws every row. Each row's viewType picks the holder that
 * onCreateViewHolder inflates, and onBindViewHolder casts the item to the matching subtype, so a
 * row's viewType must agree with its class. Clicks on a step row report that row's StepPreview to
 * the listener given at construction.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemLoyaltyPointsSelectorHeaderBinding
import ui.binding.ItemLoyaltyPointsStepPreviewBinding
import com.jalverex.fever.R
import app.ui.adapter.SelectorView.Header
import app.ui.adapter.SelectorView.StepPreview

class SelectorAdapter(
    private val onItemClickListener: (StepPreview) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<SelectorView> = emptyList()
    /**
     * This is compared by data-class equality in StepViewHolder.bind, so any StepPreview with
     * equal points, discount, currency and state counts as selected, not only the same instance.
     */
    private var selectedStep: StepPreview? = null

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun getItemCount(): Int = items.size

    fun setItems(items: List<SelectorView>) {
        this.items = items
        notifyDataSetChanged()
    }

    // View types match SelectorView.viewType: 1 for StepPreview, 2 for Header
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            1 -> {
                StepViewHolder(
                    binding = ItemLoyaltyPointsStepPreviewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                    onItemClickListener = onItemClickListener,
                )
            }

            2 -> {
                HeaderViewHolder(
                    binding = ItemLoyaltyPointsSelectorHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                )
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is StepViewHolder -> holder.bind(item = item as StepPreview)
            is HeaderViewHolder -> holder.bindHeader(item = item as Header)
        }
    }

    fun setSelectedStep(selectedStep: StepPreview) {
        this.selectedStep = selectedStep
        notifyDataSetChanged()
    }

    private class HeaderViewHolder(
        private val binding: ItemLoyaltyPointsSelectorHeaderBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Passes availablePoints as the format argument of the available-points string resource.
         */
        fun bindHeader(item: Header) {
            binding.tvAvailablePoints.text =
                binding.root.context.getString(
                    R.string.loyalty__points_selector__available_points,
                    item.availablePoints,
                )
        }
    }

    /**
     * This class is inner so that bind can read the adapter's selectedStep.
     */
    private inner class StepViewHolder(
        private val binding: ItemLoyaltyPointsStepPreviewBinding,
        private val onItemClickListener: (StepPreview) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The listener is set once per holder, and onRootClick reads item at click time, so a
         * recycled holder reports the step it was bound to most recently.
         */
        init {
            binding.root.setOnClickListener(::onRootClick)
        }

        private lateinit var item: StepPreview

        private fun onRootClick(view: View) {
            onItemClickListener(item)
        }

        fun bind(item: StepPreview) {
            this.item = item
            binding.root.bindPreview(item)

            if (item == selectedStep) {
                binding.root.selectStep()
            }
        }
    }
}
