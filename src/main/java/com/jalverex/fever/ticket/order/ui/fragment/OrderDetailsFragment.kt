/*
 * Shows an order's details in a popup dialog. The order is passed in through newInstance and read
 * back from the arguments to build the view model. The view model's two observed streams fill the
 * details list and the price breakdown footer list.
 */
package com.jalverex.fever.ticket.order.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalverex.fever.R
import ui.binding.OrderDetailsBinding as FragmentOrderDetailsBinding
import com.jalverex.fever.plans.ui.fragment.PopupDialogFragment
import breakdown.BreakdownViewModel as OrderDetailsViewModel
import app.extensions.fragmentViewBinding
import app.checkout.summary.SummaryAdapter
import app.order.ui.OrderUI
import app.pricebreakdown.BreakdownType
import app.pricebreakdown.PriceBreakdownAdapter
import app.pricebreakdown.PriceBreakdownViewHolderConfig as PriceBreakdownConfig

class OrderDetailsFragment : PopupDialogFragment() {

    private val binding by fragmentViewBinding(FragmentOrderDetailsBinding::inflate)

    /**
     * The view model is built on first access, which must come after arguments are set; a missing
     * order, or one of the wrong type, throws here. The factory hands the order to the view
     * model's constructor, and ViewModelProvider returns the same instance for this fragment on
     * later calls.
     */
    private val viewModel: OrderDetailsViewModel by lazy {
        val order = arguments?.getSerializable(EXTRA_ORDER) as? OrderUI
            ?: throw RuntimeException("order object is null")
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return OrderDetailsViewModel(order) as T
                }
            }
        )[OrderDetailsViewModel::class.java]
    }

    /**
     * One footer adapter is created and kept for the fragment's life, so each footer update only
     * replaces its list.
     */
    private val footerAdapter: PriceBreakdownAdapter by lazy {
        PriceBreakdownAdapter(
            PriceBreakdownConfig(type = BreakdownType.FOOTER)
        )
    }

    companion object {
        private const val EXTRA_ORDER = "extra_order"

        /**
         * Use this instead of the constructor, because the view model can only find its order in
         * these arguments.
         */
        fun newInstance(orderUI: OrderUI): OrderDetailsFragment {
            return OrderDetailsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_ORDER, orderUI)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupToolbar()
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is never touched after that.
        viewModel.footerState.observe(viewLifecycleOwner) {
            manageFooterState(it)
        }

        viewModel.breakdownItems.observe(viewLifecycleOwner) {
            manageBreakdownInformationState(it)
        }
    }

    private fun setupToolbar() = with(binding.toolbar) {
        setNavigationIcon(R.drawable.ic_back_white)
        setNavigationOnClickListener { dismissPopup() }
    }

    private fun manageBreakdownInformationState(state: OrderDetailsViewModel.BreakdownInformationState) {
        // Unlike the footer, the details list gets a new SummaryAdapter on every update.
        binding.orderDetailsList.adapter = SummaryAdapter(state.items)
    }

    private fun manageFooterState(state: OrderDetailsViewModel.FooterState) {
        binding.priceBreakdownFooterList.adapter = footerAdapter
        footerAdapter.submitList(state.priceBreakdownFooterItems)
    }
}
