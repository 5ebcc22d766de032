/*
 * Shows a price breakdown whose label, chevron toggle and item list follow the states of a
 * PriceBreakdownViewModel created in bind. When the view is attached, it subscribes to the model's
 * three states through the view-tree lifecycle owner, and it removes those observers on detach.
 * Chevron clicks switch the model between installments and ticket-count modes and pass the choice
 * to the caller's listener. The observers then update visibility, margins, text and the adapter
 * list.
 */
package com.jalverex.fever.ticket.order.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.jalverex.fever.R
import ui.binding.BreakdownInformationBinding
import app.extensions.gone
import app.extensions.invisible
import app.extensions.visible
import app.pricebreakdown2.BreakdownInformationData
import app.pricebreakdown.PriceBreakdownAdapter
import app.checkout2.PriceBreakdownViewModel
import app.context.dpToPx
import app.context.setPriceText

class BreakdownInformationView : FrameLayout {
    private val binding: BreakdownInformationBinding = BreakdownInformationBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set only in bind. Reading it before then throws, so bind must run before the view is
     * attached or clicked.
     */
    private lateinit var viewModel: PriceBreakdownViewModel
    /**
     * One adapter instance is kept and reused for every price breakdown emission.
     */
    private val priceBreakdownAdapter: PriceBreakdownAdapter by lazy { PriceBreakdownAdapter() }

    /**
     * Passes 0 as defStyleAttr, so inflating from XML applies no default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Each call builds a new model, but observers are only registered in onAttachedToWindow. A
     * rebind on an attached view is therefore not observed until the next attach.
     */
    fun bind(breakdownInformationData: BreakdownInformationData, listener: (Boolean) -> Unit) {
        viewModel = PriceBreakdownViewModel(breakdownInformationData)
        setClickListeners(listener)
    }

    private fun setClickListeners(listener: (isInstallments: Boolean) -> Unit) {
        binding.chevronDown.setOnClickListener {
            viewModel.showInstallments()
            // true tells the caller that installments are now shown.
            listener.invoke(true)
        }
        binding.chevronUp.setOnClickListener {
            viewModel.showTicketCount()
            listener.invoke(false)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeViewModel()
    }

    override fun onDetachedFromWindow() {
        findViewTreeLifecycleOwner()?.let {
            viewModel.labelState.removeObservers(it)
            viewModel.typeState.removeObservers(it)
            viewModel.priceBreakdownState.removeObservers(it)
        }
        super.onDetachedFromWindow()
    }

    private fun observeViewModel() {
        // Without a view-tree lifecycle owner nothing is observed, and the view keeps its inflated
        // state.
        findViewTreeLifecycleOwner()?.let {
            viewModel.labelState.observe(it, ::applyLabelState)
            viewModel.typeState.observe(it, ::applyChevronState)
            viewModel.priceBreakdownState.observe(it, ::applyPriceBreakdownState)
        }
    }

    private fun applyChevronState(state: PriceBreakdownViewModel.BreakdownType) {
        with(binding) {
            // NoneType hides the whole toggle. Any other type shows it, and only TicketCountType
            // and InstallmentsType change the chevrons.
            if (state is PriceBreakdownViewModel.BreakdownType.NoneType) chevronContainer.gone()
            else {
                if (state is PriceBreakdownViewModel.BreakdownType.TicketCountType) {
                    setChevronExpanded(expand = true)
                } else if (state is PriceBreakdownViewModel.BreakdownType.InstallmentsType) {
                    setChevronExpanded(expand = false)
                }
                chevronContainer.visible()
            }

        }
    }

    private fun applyLabelState(breakdownLabel: PriceBreakdownViewModel.BreakdownLabel) {
        when (breakdownLabel) {
            is PriceBreakdownViewModel.BreakdownLabel.Installments -> {
                binding.label.text = breakdownLabel.label
                val layoutParams = binding.priceBreakdown.layoutParams as ConstraintLayout.LayoutParams
                // Left margin of 24 dp converted to pixels and truncated; for example, at density
                // 2.0 it is 48 px.
                layoutParams.setMargins(binding.priceBreakdown.context.dpToPx(24).toInt(), 0, 0, 0)
                binding.priceBreakdown.layoutParams = layoutParams
                binding.ticketNumber.invisible()
            }
            is PriceBreakdownViewModel.BreakdownLabel.Ticket -> {
                // Inserts the ticket number into the purchase_summary_ticket_number string
                // resource.
                binding.ticketNumber.text = binding.ticketNumber.context.getString(R.string.purchase_summary_ticket_number, breakdownLabel.ticketNumber)
                binding.label.text =  breakdownLabel.label
                setPriceText(binding.totalPrice, breakdownLabel.totalPrice)
            }
        }
    }

    private fun applyPriceBreakdownState(state: PriceBreakdownViewModel.PriceBreakdownState) {
        with(binding) {
            // Reassigned on every emission, so the list is attached even if this is the first
            // state received.
            priceBreakdown.adapter = priceBreakdownAdapter
            priceBreakdownAdapter.submitList(state.priceBreakdownItems)
        }

    }

    /**
     * expand = true shows the down chevron, hides the breakdown list and limits the label to one
     * line. false shows the up chevron and the list, and lets the label wrap freely.
     */
    private fun setChevronExpanded(expand: Boolean) {
        with(binding) {
            chevronDown.visibility = if (expand) View.VISIBLE else View.GONE
            chevronUp.visibility = if (!expand) View.VISIBLE else View.GONE
            priceBreakdown.visibility = if (!expand) View.VISIBLE else View.GONE
            binding.label.setMaxLines(if (expand) 1 else Integer.MAX_VALUE)
       }
    }

}
