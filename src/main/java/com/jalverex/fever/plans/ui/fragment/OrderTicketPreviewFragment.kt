/*
 * Shows a ticket preview for one order. The arguments packed by newInstance are read back lazily
 * to build a view model scoped to this fragment, and its preview state drives the screen.
 * onViewCreated subscribes to that state before asking the view model to load. Each state toggles
 * an information label. When a presentation is present, it also reveals the container and adds a
 * child button fragment for transferring the ticket.
 */
package com.jalverex.fever.plans.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ui.binding.FragmentOrderTicketPreviewBinding
import app.booking.model.BookingInfo
import com.jalverex.fever.R
import com.jalverex.fever.home.profile.ui.fragment.TransferTicketButtonFragment
import app.checkout2.TicketPreviewViewModel as OrderTicketPreviewViewModel
import app.order.ui.OrderTicketUI
import app.tracking.events.ShareSource

class OrderTicketPreviewFragment : Fragment() {

    private var _binding: FragmentOrderTicketPreviewBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView. Outside that window it throws,
     * and _binding is cleared in onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * The view model is built on first access in onViewCreated, so the arguments must already be
     * set; any missing or wrongly typed argument throws RuntimeException. ViewModelProvider
     * returns an existing instance for this fragment if there is one, so the factory runs only
     * when none exists yet.
     */
    private val viewModel by lazy {
        val bookingInfo = (arguments?.getSerializable(ARG_BOOKING_INFO) as? BookingInfo) ?: throw RuntimeException()
        val source = (arguments?.getSerializable(ARG_ORDER_SOURCE) as? ShareSource) ?: throw RuntimeException()
        val orderTicketUI = (arguments?.getSerializable(ARG_ORDER_TICKET) as? OrderTicketUI) ?: throw RuntimeException()
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <U : ViewModel> create(modelClass: Class<U>): U {
                @Suppress("UNCHECKED_CAST")
                return OrderTicketPreviewViewModel(bookingInfo, orderTicketUI, source) as U
            }

        })[OrderTicketPreviewViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentOrderTicketPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops delivery after onDestroyView, when binding would
        // throw.
        viewModel.previewState.observe(viewLifecycleOwner) {
            manageUiState(it)
        }

        viewModel.loadPreview()
    }

    /**
     * A null label hides the text view. A null presentation leaves the container and button
     * untouched, so a button shown earlier stays.
     */
    private fun manageUiState(state: OrderTicketPreviewViewModel.TicketPreviewPresentation) {
        binding.tvLabelInformation.apply {
            state.label?.let {
                visibility = View.VISIBLE
                text = it
            } ?: run { visibility = View.GONE }
        }

        state.presentation?.let {
            showTransferButton(it)
        }
    }

    private fun showTransferButton(presentation: OrderTicketPreviewViewModel.OrderTicketPresentationModel) {
        binding.cvContainer.apply {
            visibility = View.VISIBLE
        }

        // With no attached activity nothing is added, although the container has already been made
        // visible.
        activity?.let {
            val fragment = TransferTicketButtonFragment.newInstance(presentation.orderTicketUI.ticketId, presentation.bookingInfo.country, presentation.source)
            // The button fragment is added only when no fragment with its tag exists yet, so a
            // restored child is reused instead of being duplicated.
            if (childFragmentManager.findFragmentByTag("TRANSFER_TICKET_BUTTON_FRAGMENT") == null) {
                childFragmentManager.commit {
                    add(R.id.vsTransferTicketsLayoutStub, fragment, "TRANSFER_TICKET_BUTTON_FRAGMENT")
                }
            }
        }
    }

    companion object {
        private const val ARG_ORDER_TICKET = "arg_order_ticket"
        private const val ARG_BOOKING_INFO = "arg_booking_info"
        private const val ARG_ORDER_SOURCE = "arg_order_source"

        /**
         * The keys put here must match those read in the lazy view model, and all three values are
         * stored as Serializable.
         */
        fun newInstance(bookingInfo: BookingInfo, orderTicketUI: OrderTicketUI, source: ShareSource): OrderTicketPreviewFragment {
            val bundle = Bundle().apply {
                putSerializable(ARG_BOOKING_INFO, bookingInfo)
                putSerializable(ARG_ORDER_TICKET, orderTicketUI)
                putSerializable(ARG_ORDER_SOURCE, source)
            }

            return OrderTicketPreviewFragment().apply {
                arguments = bundle
            }
        }
    }
}
