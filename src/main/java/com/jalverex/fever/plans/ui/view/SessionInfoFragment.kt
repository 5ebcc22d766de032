/*
 * Shows the summary of one cart session. newInstance stores the booking info and the session in
 * the arguments bundle, the lazily built view model reads them back, and onViewCreated observes
 * its three states to fill the text views. The binding exists only between onCreateView and
 * onDestroyView, which is why the observers are tied to viewLifecycleOwner.
 */
package com.jalverex.fever.plans.ui.view

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import binding.TextStatsBinding
import app.booking.model.BookingInfo
import com.jalverex.fever.R
import com.jalverex.fever.data.model.purchase_flow.CartSessionItem
import com.jalverex.shared_ui.base.BaseFragment
import app.context.setPriceText
import app.checkout2.SessionSummaryViewModel as SessionInfoViewModel
import app.checkout2.SessionSummaryViewModel.FeePerTicketState
import app.checkout2.SessionSummaryViewModel.LabelState
import app.checkout2.SessionSummaryViewModel.SeatsState

class SessionInfoFragment : BaseFragment() {

    companion object SessionInfoFragmentFactory {

        private const val ARGS_BOOKING_INFO = "ARGS_BOOKING_INFO"
        private const val ARGS_SESSION = "ARGS_SESSION"

        /**
         * Both values go in as Serializable, and both keys must be present, because the view model
         * lookup throws if either is missing.
         */
        fun newInstance(bookingInfo: BookingInfo, session: CartSessionItem): SessionInfoFragment {
            val fragmentArgs = Bundle().apply {
                putSerializable(ARGS_BOOKING_INFO, bookingInfo)
                putSerializable(ARGS_SESSION, session)
            }
            val fragment = SessionInfoFragment()
            fragment.arguments = fragmentArgs
            return fragment
        }
    }

    /**
     * The view model is lazy, so the arguments are first read when onViewCreated touches it. API
     * 33 and above use the typed getSerializable. Older versions use the untyped call, and takeIf
     * turns a value of the wrong type into null. Either way, a missing or mistyped argument throws
     * NullPointerException naming the key.
     */
    private val viewModel: SessionInfoViewModel by lazy {
        val cartSessionItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(ARGS_SESSION, CartSessionItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getSerializable(ARGS_SESSION)
                .takeIf { it is CartSessionItem } as CartSessionItem?
        } ?: throw NullPointerException(
            "Argument not found in key: $ARGS_SESSION Name: ${CartSessionItem::class.java.simpleName}"
        )
        val bookingInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(ARGS_BOOKING_INFO, BookingInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getSerializable(ARGS_BOOKING_INFO)
                .takeIf { it is BookingInfo } as BookingInfo?
        } ?: throw NullPointerException(
            "Argument not found in key: $ARGS_BOOKING_INFO Name: ${BookingInfo::class.java.simpleName}"
        )
        // The factory passes both arguments into the constructor. Because ViewModelProvider is
        // scoped to this fragment, the factory only runs when no instance exists yet, so the same
        // view model survives a view recreation.
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return SessionInfoViewModel(bookingInfo, cartSessionItem) as T
            }
        }
        ViewModelProvider(this, factory)[SessionInfoViewModel::class.java]
    }

    private var _binding: TextStatsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; access outside that window throws.
     */
    private val binding: TextStatsBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = TextStatsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The binding is cleared before super so that the fragment holds no views after they are
        // destroyed.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewLifecycleOwner removes these observers with the view, so no callback reaches a null
        // binding.
        viewModel.labelState.observe(viewLifecycleOwner) { state: LabelState ->
            manageLabelState(state)
        }
        viewModel.feePerTicketState.observe(viewLifecycleOwner) { state: FeePerTicketState ->
            manageFeePerTicketState(state)
        }
        viewModel.seatsState.observe(viewLifecycleOwner) { state: SeatsState ->
            manageSeatsState(state)
        }
    }

    private fun manageFeePerTicketState(state: FeePerTicketState) {
        setPriceText(
            binding.firstText,
            state.priceToFormat,
            R.string.purchase__moreinfo__booking_fee__per_ticket,
            "+"
        )
        // The first text is made visible only once a fee state has been delivered.
        binding.firstText.visibility = View.VISIBLE
    }

    private fun manageLabelState(state: LabelState) {
        // If the fragment is detached, context is null and the text is set to null.
        binding.fourthText.text = context?.getString(R.string.purchase_summary_ticket_number, state.ticketNumber)
        binding.thirdText.text = state.sessionLabel
    }

    private fun manageSeatsState(state: SeatsState) {
        // The seats line stays in its layout state until a seats state arrives.
        binding.secondText.visibility = View.VISIBLE
        binding.secondText.text =
            context?.getString(R.string.purchase_summary__header__your_seats_android, state.seats)
    }
}
