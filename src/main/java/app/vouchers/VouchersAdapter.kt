/*
 * Feeds a RecyclerView with a how-it-works header row and voucher rows, using ListAdapter to diff
 * them. It also acts as a sticky-header adapter that splits vouchers into an applicable section
 * and a non-applicable section. Clicks go to the VoucherListener passed in. Selection is stored on
 * each VoucherItem and toggled by the view holder rather than by submitting a new list, so each
 * rebind restores it from the item.
 */
package app.vouchers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.jalverex.fever.R
import com.jalverex.fever.data.model.vouchers.Voucher

import app.ui.header.StickyHeaderAdapter
import app.vouchers.view.VoucherItemView
import ui.binding.AddVoucherItemBinding
import ui.binding.HeaderVoucherItemBinding

class VouchersAdapter(
    private val voucherListener: VoucherListener,
) :
    ListAdapter<VoucherListItem, RecyclerView.ViewHolder>(DIFF_CALLBACK),
    StickyHeaderAdapter<VouchersAdapter.AvailabilityViewHolder> {

    companion object {
        private val DIFF_CALLBACK = object :
            DiffUtil.ItemCallback<VoucherListItem>() {
            // Compares contents through VoucherItem.equals, which checks only the voucher, so a
            // change in selection alone is never treated as a content change.
            override fun areContentsTheSame(oldItem: VoucherListItem, newItem: VoucherListItem): Boolean =
                oldItem == newItem

            // Row identity is the voucher code, so two VoucherItems with equal codes count as the
            // same row even if other voucher fields differ. The header matches only the header.
            override fun areItemsTheSame(oldItem: VoucherListItem, newItem: VoucherListItem): Boolean =
                when (oldItem) {
                    is VoucherListItem.HeaderItem -> newItem is VoucherListItem.HeaderItem
                    is VoucherListItem.VoucherItem -> {
                        if (newItem is VoucherListItem.VoucherItem) {
                            oldItem.voucher.code == newItem.voucher.code
                        } else {
                            false
                        }
                    }
                }
        }
    }

    // view type 1 is the "how it works" header, 0 a voucher
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is VoucherListItem.HeaderItem -> 1
            is VoucherListItem.VoucherItem -> 0
        }

    /**
     * Header id 0 marks vouchers whose canApply is true, 1 marks the other vouchers, and the
     * header row gets -1. bindHeader passes this id to bindAvailability, where 0 gives the
     * turquoise available title and any other value, -1 included, gives the gray not-available
     * title.
     */
    override fun getHeaderId(position: Int): Long {
        val item = getItem(position)
        return when (item) {
            is VoucherListItem.VoucherItem -> if (item.voucher.canApply) 0 else 1
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // These casts rely on onCreateViewHolder using the same view types: 1 creates a
            // HowItWorksViewHolder and every other type creates a VoucherViewHolder.
            1 -> (holder as HowItWorksViewHolder).bind()
            else -> (holder as VoucherViewHolder).bind(getItem(position) as VoucherListItem.VoucherItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            1 -> {
                val binding = AddVoucherItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                HowItWorksViewHolder(binding)
            }

            else -> VoucherViewHolder(VoucherItemView(parent.context))
        }

    interface VoucherListener {
        fun onApplyClicked(voucher: Voucher)
        fun onHowItWorksClicked(view: View)
    }

    inner class HowItWorksViewHolder(private val binding: AddVoucherItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            // The listener receives the whole row view, not the clicked frame.
            binding.flAddNewVoucher.setOnClickListener { voucherListener.onHowItWorksClicked(itemView) }
            binding.tvVouchersInstructions.setHtml(itemView.context.resources.getString(R.string.screen__vouchers__how_work__text))
        }
    }

    inner class AvailabilityViewHolder(private val binding: HeaderVoucherItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindAvailability(headerId: Long) {
            if (headerId == 0L) {
                binding.headerVoucherTitle.apply {
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_circle_turquoise, 0, 0, 0)
                    setText(R.string.screen__voucher_list__header__available_voucher)
                }
            } else {
                binding.headerVoucherTitle.apply {
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_circle_gray, 0, 0, 0)
                    setText(R.string.screen__voucher_list__header__not_available_voucher)
                }
            }
        }
    }

    override fun createHeaderViewHolder(parent: ViewGroup): AvailabilityViewHolder {
        val binding = HeaderVoucherItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AvailabilityViewHolder(binding)
    }

    override fun bindHeader(holder: AvailabilityViewHolder, position: Int) {
        holder.bindAvailability(getHeaderId(position))
    }

    inner class VoucherViewHolder(private val view: VoucherItemView) :
        RecyclerView.ViewHolder(view) {

        /**
         * Listeners are reassigned on every bind, so a recycled view calls back with the voucher
         * it currently shows.
         */
        fun bind(voucherModel: VoucherListItem.VoucherItem) {
            view.setVoucher(voucherModel.voucher)
            view.setApplyVoucherListener {
                voucherListener.onApplyClicked(voucherModel.voucher)
            }
            view.setContainerListener {
                // The flag lives on the list item, so the next bind reads the toggled state, and
                // updateApplyState refreshes the view immediately without notifying the adapter.
                voucherModel.selected = !voucherModel.selected
                updateApplyState(voucherModel)
            }
            // Applies the stored selection at once, so a recycled view does not keep the previous
            // voucher's selected look.
            updateApplyState(voucherModel)
        }

        private fun updateApplyState(voucherModel: VoucherListItem.VoucherItem) {
            if (voucherModel.selected) {
                view.showSelected()
            } else {
                view.showUnselected()
            }
        }
    }
}
