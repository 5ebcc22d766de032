/*
 * Shows the summary header for one cart session. It reads the session item and booking info from
 * its arguments and builds a view model from them through a custom factory. It then observes three
 * states: the label, the seat selection and the session details. Tapping the chevron calls
 * toggleSelection, and the selection state that comes back shows or hides the details list. The
 * binding exists only between onCreateView and onDestroyView. newInstance must be used so that
 * both required arguments are present.
 */
package com.jalverex.fever.plans.ui.view

import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import plans.ui.adapter.SessionDetailsAdapter
import app.booking.model.BookingInfo
import com.jalverex.fever.R
import com.jalverex.fever.data.model.purchase_flow.CartSessionItem
import app.checkout2.CheckoutSessionViewModel as SummaryHeaderSessionViewModel
import com.jalverex.shared_ui.base.BaseFragment
import ui.binding.FragmentSessionInfoBBinding
import app.ui.layout.SpacingItemDecoration
import app.context.setPriceText
import app.extensions.hide
import app.extensions.show

class SummaryHeaderSessionFragment : BaseFragment() {

    private var binding: FragmentSessionInfoBBinding? = null
    /**
     * Created on first access, which happens in onViewCreated. If either argument is missing, it
     * throws a NullPointerException that names the key. The ViewModelProvider is scoped to this
     * fragment, so the factory runs only when no instance exists yet. The factory ignores
     * modelClass and always builds the view model from the two arguments.
     */
    private val viewModel: SummaryHeaderSessionViewModel by lazy {
        // On API 33 and above the typed lookup is used. Older versions use the deprecated untyped
        // lookup with a safe cast, so a value of the wrong type also becomes null and leads to the
        // throw.
        val sessionItem = if (Build.VERSION.SDK_INT >= 33) {
            requireArguments().getSerializable(ARGS_SESSION, CartSessionItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getSerializable(ARGS_SESSION) as? CartSessionItem
        } ?: throw NullPointerException("Argument not found in key: $ARGS_SESSION Name: ${CartSessionItem::class.java.simpleName}")
        val bookingInfo = if (Build.VERSION.SDK_INT >= 33) {
            requireArguments().getSerializable(ARGS_BOOKING_INFO, BookingInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getSerializable(ARGS_BOOKING_INFO) as? BookingInfo
        } ?: throw NullPointerException("Argument not found in key: $ARGS_BOOKING_INFO Name: ${BookingInfo::class.java.simpleName}")
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return SummaryHeaderSessionViewModel(
                        bookingInfo,
                        sessionItem,
                    ) as T
                }
            },
        )[SummaryHeaderSessionViewModel::class.java]
    }
    /**
     * Throws if it is read before onCreateView or after onDestroyView, so it must only be used
     * while the view exists.
     */
    private val requireBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSessionInfoBBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        // The binding is cleared before super so the fragment does not keep the destroyed view
        // hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they stop before the binding is nulled and
        // never touch a cleared binding.
        viewModel.getLabelState().observe(viewLifecycleOwner) { this.manageLabelState(it) }
        viewModel.getSelectionState().observe(viewLifecycleOwner) { this.manageChevronState(it) }
        viewModel.getSessionDetailsState().observe(viewLifecycleOwner) { this.manageSessionDetailsState(it) }
    }

    private fun setupViews() {
        requireBinding.rvSessionDetails.addItemDecoration(
            SpacingItemDecoration(
                this.resources.getDimensionPixelSize(R.dimen.size_2),
                true,
                false,
            ),
        )
        requireBinding.flChevron.setOnClickListener { viewModel.toggleSelection() }
    }

    /**
     * UnavailableState hides the chevron. AvailableState calls setChevronExpanded(true), which
     * shows the down arrow and hides the details. SelectedState calls setChevronExpanded(false),
     * which shows the up arrow and the details. Any other state leaves the icons unchanged but
     * still makes the chevron visible.
     */
    private fun manageChevronState(state: SummaryHeaderSessionViewModel.SeatSelectionState) {
        if (state is SummaryHeaderSessionViewModel.SeatSelectionState.UnavailableState) {
            requireBinding.flChevron.visibility = View.GONE
        } else {
            if (state is SummaryHeaderSessionViewModel.SeatSelectionState.AvailableState) {
                setChevronExpanded(true)
            } else if (state is SummaryHeaderSessionViewModel.SeatSelectionState.SelectedState) {
                setChevronExpanded(false)
            }
            requireBinding.flChevron.visibility = View.VISIBLE
        }
    }

    private fun manageLabelState(state: SummaryHeaderSessionViewModel.LabelState) {
        val strikethrough = state.totalStrikethroughPrice
        requireBinding.tvTicketNumber.setText(
            getString(R.string.purchase_summary_ticket_number, state.ticketNumber),
        )
        requireBinding.tvSessionLabel.text = state.sessionLabel
        setPriceText(requireBinding.tvSubTotalTicketPrice, state.totalPrice)
        // The old price is shown only when it is non-null. OR-ing the flag keeps the view's
        // existing paint flags and adds the strike line.
        if (strikethrough != null) {
            setPriceText(requireBinding.tvSubTotalTicketStrikethroughPrice, strikethrough)
            requireBinding.tvSubTotalTicketStrikethroughPrice.paintFlags =
                requireBinding.tvSubTotalTicketStrikethroughPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            requireBinding.tvSubTotalTicketStrikethroughPrice.show()
        } else {
            requireBinding.tvSubTotalTicketStrikethroughPrice.hide()
        }
    }

    private fun manageSessionDetailsState(state: SummaryHeaderSessionViewModel.SessionDetailsState) {
        // Each emission installs a new adapter, which replaces the whole list rather than updating
        // it.
        requireBinding.rvSessionDetails.adapter = SessionDetailsAdapter(
            state.sessionDetailViews,
        )
    }

    /**
     * With true, the down icon shows, the up icon and the details list are gone, and the label is
     * clamped to 2 lines. With false, the opposite views show and the label may use any number of
     * lines.
     */
    private fun setChevronExpanded(expanded: Boolean) {
        requireBinding.ivChevronDown.visibility = if (expanded) View.VISIBLE else View.GONE
        requireBinding.ivChevronUp.visibility = if (expanded) View.GONE else View.VISIBLE
        requireBinding.rvSessionDetails.visibility = if (expanded) View.GONE else View.VISIBLE
        requireBinding.tvSessionLabel.maxLines = if (expanded) 2 else Int.MAX_VALUE
    }

    companion object {

        private const val ARGS_SESSION = "ARGS_SESSION"
        private const val ARGS_BOOKING_INFO = "ARGS_BOOKING_INFO"

        /**
         * Stores both objects under the keys that the lazy view model reads back with
         * getSerializable.
         */
        fun newInstance(
            bookingInfo: BookingInfo,
            session: CartSessionItem,
        ): SummaryHeaderSessionFragment {
            return SummaryHeaderSessionFragment().also {
                it.arguments = bundleOf(
                    ARGS_SESSION to session,
                    ARGS_BOOKING_INFO to bookingInfo,
                )
            }
        }
    }

}
