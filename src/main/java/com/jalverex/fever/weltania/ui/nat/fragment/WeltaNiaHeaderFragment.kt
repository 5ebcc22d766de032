/*
 * Shows a booking summary header: a Compose header with the plan image, title, place and date, a
 * set of price labels, and one child fragment per session. newInstance stores a BookingInfo in the
 * arguments, and the view model is built lazily from it. onViewCreated sets the Compose content
 * and subscribes each LiveData to a handler that fills or hides labelOne to labelFive. The binding
 * exists only between onCreateView and onDestroyView. Observers are tied to viewLifecycleOwner, so
 * handlers read requireBinding only while the view is alive.
 */
package com.jalverex.fever.weltania.ui.nat.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import binding.ComposeListBinding
import app.booking.model.BookingInfo
import com.jalverex.fever.R
import app.booking.summary.BookingSummaryViewModel as WeltaNiaHeaderViewModel
import com.jalverex.fever.data.model.purchase_flow.CartSessionItem
import com.jalverex.fever.plans.ui.view.SessionInfoFragment
import com.jalverex.shared_ui.base.BaseFragment
import com.jalverex.webview.utils.EventObserver as ObserverWrapper
import app.extensions.hide
import app.extensions.show
import app.context.setPriceText
import planheader.PlanDateState
import planheader.PlanHeader
import app.support.PriceToFormat

class WeltaNiaHeaderFragment : BaseFragment() {

    /**
     * Built on first access, so arguments must already be set. A missing argument, or one that is
     * not a BookingInfo, ends in the ClassCastException below. The anonymous factory passes
     * bookingInfo to the constructor, and ViewModelProvider reuses an existing instance from this
     * fragment's ViewModelStore.
     */
    private val viewModel: WeltaNiaHeaderViewModel by lazy {
        val bookingInfo = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable(EXTRA_BOOKING_INFO, BookingInfo::class.java)
            } else {
                @Suppress("deprecation")
                args.getSerializable(EXTRA_BOOKING_INFO) as? BookingInfo
            }
        } ?: throw ClassCastException("Error obtaining the serializable value")

        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <U : ViewModel> create(modelClass: Class<U>): U =
                    WeltaNiaHeaderViewModel(bookingInfo = bookingInfo) as U
            },
        )[WeltaNiaHeaderViewModel::class.java]
    }

    private var binding: ComposeListBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    val requireBinding
        get() = binding!!

    private fun bindTotalPrice(price: PriceToFormat) = requireBinding.run {
        setPriceText(labelFour, price)
    }

    /**
     * The ShowWithMessage case shows the caller's message beside the price instead of the fixed
     * transaction-fee string resource.
     */
    private fun bindTransactionFeeText(price: PriceToFormat, text: String?) = requireBinding.run {
        setPriceText(labelThree, price, message = text)
        labelThree.show()
    }

    private fun bindTransactionFeeLabel(price: PriceToFormat) = requireBinding.run {
        setPriceText(
            labelThree,
            price,
            R.string.purchase_summary__header__transaction_fee__android,
        )
        labelThree.show()
    }

    private fun bindSubtotalBookingFeesAmount(price: PriceToFormat) = requireBinding.run {
        setPriceText(
            labelTwo,
            price,
            R.string.purchase__moreinfo__total_booking_fee,
        )
        labelTwo.show()
    }

    private fun bindSubtotalTicketsPrice(price: PriceToFormat) = requireBinding.run {
        setPriceText(
            labelOne,
            price,
            R.string.purchase_summary__header__subtotal_tickets_price,
        )
        labelOne.show()
    }

    /**
     * Total and ticket subtotal are bound together on every price emission, and nothing in this
     * class hides them.
     */
    private fun managePriceData(priceState: WeltaNiaHeaderViewModel.PriceState) {
        bindTotalPrice(priceState.totalPrice)
        bindSubtotalTicketsPrice(priceState.subtotalTicketPrice)
    }

    /**
     * labelTwo shows the booking-fee amount only for Show and is hidden for HiddenDiscountState.
     */
    private fun manageSubtotalBookingFeesState(discountState: WeltaNiaHeaderViewModel.DiscountState) {
        when (discountState) {
            WeltaNiaHeaderViewModel.DiscountState.HiddenDiscountState -> {
                requireBinding.labelTwo.hide()
            }
            is WeltaNiaHeaderViewModel.DiscountState.Show -> {
                bindSubtotalBookingFeesAmount(discountState.price)
            }
        }
    }

    /**
     * Only visibility changes here: MexicoCountryState shows labelFive and DefaultCountryState
     * hides it, while its content is left untouched.
     */
    private fun manageTaxInfoData(countryState: WeltaNiaHeaderViewModel.CountryState) {
        when (countryState) {
            is WeltaNiaHeaderViewModel.CountryState.DefaultCountryState -> {
                requireBinding.labelFive.isVisible = false
            }
            is WeltaNiaHeaderViewModel.CountryState.MexicoCountryState -> {
                requireBinding.labelFive.isVisible = true
            }
        }
    }

    /**
     * All three fee cases share labelThree: hidden, labelled with the transaction-fee string, or
     * labelled with the supplied message.
     */
    private fun manageTransactionFeeState(feeState: WeltaNiaHeaderViewModel.FeesState) {
        when (feeState) {
            WeltaNiaHeaderViewModel.FeesState.NoFeesState -> {
                requireBinding.labelThree.hide()
            }
            is WeltaNiaHeaderViewModel.FeesState.Show -> {
                bindTransactionFeeLabel(feeState.price)
            }
            is WeltaNiaHeaderViewModel.FeesState.ShowWithMessage -> {
                bindTransactionFeeText(feeState.price, feeState.message)
            }
        }
    }

    private fun addSessionInfoFragment(bookingInfo: BookingInfo, session: CartSessionItem) {
        val sessionInfoFragment = SessionInfoFragment.newInstance(bookingInfo, session)
        // Fragments are added rather than replaced inside R.id.list_layout, tagged by session id.
        // For example, id 7 gives the tag "SessionInfoFragment7".
        childFragmentManager.beginTransaction().add(
            R.id.list_layout,
            sessionInfoFragment,
            "SessionInfoFragment" + session.id,
        ).commit()
    }

    private fun manageEvent(sessionInfoEvent: WeltaNiaHeaderViewModel.ShowSessionInfoEvent) {
        // Adds one child fragment for each session in the event, all created with the same
        // BookingInfo.
        sessionInfoEvent.sessions.forEach { addSessionInfoFragment(sessionInfoEvent.bookingInfo, it) }
    }

    private fun initView() = with(requireBinding.composeView) {
        // Disposes the composition when the view lifecycle is destroyed, which matches the
        // lifetime of the binding.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            val header = viewModel.getHeaderState().observeAsState().value
            val dateLabelState = viewModel.getDateLabelState().observeAsState().value
            // observeAsState starts at null, so nothing is drawn until both the header and the
            // date state have emitted.
            if (header != null && dateLabelState != null) {
                // HiddenLabelState passes a null date to PlanHeader. The other three cases carry
                // the hour, and only ShowDate also carries a date text.
                val dateState = when (dateLabelState) {
                    WeltaNiaHeaderViewModel.DateLabelState.HiddenLabelState -> null
                    is WeltaNiaHeaderViewModel.DateLabelState.ShowDate -> PlanDateState.Date(
                        textDate = dateLabelState.date,
                        textHour = dateLabelState.hour,
                    )
                    is WeltaNiaHeaderViewModel.DateLabelState.ShowTodayLabel -> PlanDateState.Today(
                        textHour = dateLabelState.hour,
                    )
                    is WeltaNiaHeaderViewModel.DateLabelState.ShowTomorrowLabel -> PlanDateState.Tomorrow(
                        textHour = dateLabelState.hour,
                    )
                }

                PlanHeader(
                    planImageUrl = header.imageUrl,
                    planTitle = header.title,
                    planPlace = header.placeName,
                    date = dateState,
                )
            }
        }
    }

    private fun observeViewModel() {
        // Each LiveData is observed with a method reference, so every emission calls the matching
        // manage function. Only the session event is wrapped in ObserverWrapper.
        viewModel.getSessionsState().observe(viewLifecycleOwner, ObserverWrapper(::manageEvent))
        viewModel.getPriceState().observe(viewLifecycleOwner, ::managePriceData)
        viewModel.getFeesState().observe(viewLifecycleOwner, ::manageTransactionFeeState)
        viewModel.getDiscountState().observe(viewLifecycleOwner, ::manageSubtotalBookingFeesState)
        viewModel.getCountryState().observe(viewLifecycleOwner, ::manageTaxInfoData)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ComposeListBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView has set the binding and viewLifecycleOwner exists. The Compose
        // content is set before the observers start.
        initView()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, since the fragment instance can outlive its view, for
        // example on the back stack.
        binding = null
    }

    companion object {

        private const val EXTRA_BOOKING_INFO = "extra_booking_info"

        /**
         * The BookingInfo goes into arguments so the lazy view model can read it, and so it is
         * restored when the fragment is recreated.
         */
        fun newInstance(
            bookingInfo: BookingInfo,
        ) = WeltaNiaHeaderFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_BOOKING_INFO, bookingInfo)
            arguments = bundle
        }
    }
}
