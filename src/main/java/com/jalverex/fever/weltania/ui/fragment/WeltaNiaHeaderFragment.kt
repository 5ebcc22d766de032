/*
 * Shows the purchase-summary header for one booking: a Compose header with an optional badge,
 * price rows for the total, ticket subtotal, transaction fee and booking fees, a tax-included
 * label, and one child SessionInfoFragment per cart session item. newInstance puts the BookingInfo
 * in the arguments, and the lazily built view model reads it from there. onViewCreated sets the
 * Compose content and then subscribes each LiveData to a handler scoped to viewLifecycleOwner.
 * Every handler writes through the binding, which is valid only between onCreateView and
 * onDestroyView.
 */
package com.jalverex.fever.weltania.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalverex.fever.R
import com.jalverex.fever.weltania.ui.presenter.WeltaNiaHeaderViewModel
import com.jalverex.fever.data.model.purchase_flow.CartSessionItem
import com.jalverex.fever.databinding.FragmentWeltaNiaHeaderBinding
import com.jalverex.fever.plans.model.BookingInfo
import com.jalverex.fever.plans.ui.view.SessionInfoFragment
import com.jalverex.shared_ui.base.BaseFragment
import com.jalverex.webview.utils.EventObserver
import header.Header
import header.HeaderBadge
import price.Price
import pricetext.setPrice
import viewext.hide
import viewext.show

class WeltaNiaHeaderFragment : BaseFragment() {

    private var _binding: FragmentWeltaNiaHeaderBinding? = null
    /**
     * Throws if read outside the window between onCreateView and onDestroyView, because _binding
     * is null there.
     */
    private val binding get() = _binding!!

    /**
     * Runs on first access, from initView. The arguments must hold a BookingInfo under
     * "extra_booking_info"; a missing value makes the cast throw. If ViewModelProvider already
     * stores a view model for this fragment, the factory is not called.
     */
    private val viewModel: WeltaNiaHeaderViewModel by lazy {
        val bookingInfo = arguments?.get("extra_booking_info") as BookingInfo
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                // Ignores modelClass and always builds WeltaNiaHeaderViewModel; the unchecked cast
                // holds only because that is the class requested below.
                override fun <U : ViewModel> create(modelClass: Class<U>): U {
                    @Suppress("UNCHECKED_CAST")
                    return WeltaNiaHeaderViewModel(bookingInfo) as U
                }
            }
        )[WeltaNiaHeaderViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWeltaNiaHeaderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment does not keep the destroyed view hierarchy
        // alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeViewModel()
    }

    private fun observeViewModel() {
        // Observers are tied to viewLifecycleOwner, so no handler runs after onDestroyView has
        // nulled the binding.
        viewModel.sessionInfoEvent.observe(viewLifecycleOwner, EventObserver(::manageEvent))
        viewModel.priceState.observe(viewLifecycleOwner, ::managePriceData)
        viewModel.transactionFeeState.observe(viewLifecycleOwner, ::manageTransactionFeeState)
        viewModel.subtotalBookingFeesState.observe(viewLifecycleOwner, ::manageSubtotalBookingFeesState)
        viewModel.taxInfoState.observe(viewLifecycleOwner, ::manageTaxInfoData)
    }

    /**
     * Adds one child fragment for each session item in the event; an empty list adds nothing.
     */
    private fun manageEvent(event: WeltaNiaHeaderViewModel.ShowSessionInfoEvent) {
        event.sessionItems.forEach { cartSessionItem: CartSessionItem ->
            showSessionInfo(event.bookingInfo, cartSessionItem)
        }
    }

    private fun managePriceData(priceState: WeltaNiaHeaderViewModel.PriceState) {
        showTotalPrice(priceState.totalPrice)
        showSubtotalTicketPrice(priceState.subtotalTicketPrice)
    }

    private fun manageTransactionFeeState(transactionFeeState: WeltaNiaHeaderViewModel.TransactionFeeState) {
        when (transactionFeeState) {
            is WeltaNiaHeaderViewModel.TransactionFeeState.Shown -> showTransactionFee(transactionFeeState.price)
            is WeltaNiaHeaderViewModel.TransactionFeeState.WithReference ->
                showTransactionFeeWithReference(
                    transactionFeeState.price,
                    transactionFeeState.reference
                )
            // Hidden is an object, so it is matched by equality rather than with is.
            WeltaNiaHeaderViewModel.TransactionFeeState.Hidden -> binding.tvTransactionFee.hide()
        }
    }

    private fun manageSubtotalBookingFeesState(subtotalPriceState: WeltaNiaHeaderViewModel.SubtotalBookingFeesState) {
        when (subtotalPriceState) {
            is WeltaNiaHeaderViewModel.SubtotalBookingFeesState.Shown -> showSubtotalBookingFees(subtotalPriceState.price)
            WeltaNiaHeaderViewModel.SubtotalBookingFeesState.Hidden -> binding.tvSubtotalBookingFees.hide()
        }
    }

    /**
     * The label only switches between VISIBLE and GONE; this state carries no text.
     */
    private fun manageTaxInfoData(taxInfoState: WeltaNiaHeaderViewModel.TaxInfoState) {
        when (taxInfoState) {
            is WeltaNiaHeaderViewModel.TaxInfoState.Hidden -> binding.tvTaxIncluded.visibility = View.GONE
            is WeltaNiaHeaderViewModel.TaxInfoState.Shown -> {
                binding.tvTaxIncluded.visibility = View.VISIBLE
            }
        }
    }

    private fun showSessionInfo(bookingInfo: BookingInfo, cartSessionItem: CartSessionItem) {
        val fragment = SessionInfoFragment.newInstance(bookingInfo, cartSessionItem)
        // Uses add, not replace, so each call appends another fragment to the container. The tag
        // joins the prefix with the item id, for example id 7 gives "SessionInfoFragment7".
        childFragmentManager.beginTransaction()
            .add(R.id.llSessionInfoContainer, fragment, "SessionInfoFragment" + cartSessionItem.id)
            .commit()
    }

    private fun showSubtotalTicketPrice(price: Price) {
        binding.tvSubTotalTicketPrice.setPrice(
            price = price,
            prefixResId = R.string.purchase_summary__header__subtotal_tickets_price
        )
        // Shown after its text is set, so the row becomes visible with the new price already in
        // place.
        binding.tvSubTotalTicketPrice.show()
    }

    private fun showTotalPrice(price: Price) {
        // Unlike the other rows, the total has no prefix and no show call, so its visibility stays
        // as the layout sets it.
        binding.tvTotalPrice.setPrice(price = price)
    }

    private fun showTransactionFee(price: Price) {
        binding.tvTransactionFee.setPrice(
            price = price,
            prefixResId = R.string.purchase_summary__header__transaction_fee__android
        )
        binding.tvTransactionFee.show()
    }

    private fun showTransactionFeeWithReference(price: Price, reference: String) {
        // The reference string is used directly as the prefix, in place of the fixed
        // transaction-fee resource used by showTransactionFee.
        binding.tvTransactionFee.setPrice(
            price = price,
            prefix = reference
        )
        binding.tvTransactionFee.show()
    }

    private fun showSubtotalBookingFees(price: Price) {
        binding.tvSubtotalBookingFees.setPrice(
            price = price,
            prefixResId = R.string.purchase__moreinfo__total_booking_fee
        )
        binding.tvSubtotalBookingFees.show()
    }

    private fun initView() {
        binding.composeView.apply {
            // Disposes the composition when the view lifecycle is destroyed, which matches the
            // lifetime of the binding.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // observeAsState gives null until the LiveData first emits a value, which is why
                // the null check below is needed.
                val headerStrings = viewModel.headerContent.observeAsState().value
                val badgeState = viewModel.badgeState.observeAsState().value

                // The header is only drawn once both its texts and its badge are known
                if (headerStrings != null && badgeState != null) {
                    // Maps the view model's badge state onto the Header's badge type; Hidden
                    // becomes null, so Header draws no badge.
                    val badge: HeaderBadge? = when (badgeState) {
                        WeltaNiaHeaderViewModel.BadgeState.Hidden -> null
                        is WeltaNiaHeaderViewModel.BadgeState.Labeled -> HeaderBadge.Labeled(
                            badgeState.text,
                            badgeState.onClick,
                        )

                        is WeltaNiaHeaderViewModel.BadgeState.Text -> HeaderBadge.Text(badgeState.text)
                        is WeltaNiaHeaderViewModel.BadgeState.Icon -> HeaderBadge.Icon(badgeState.iconRes)
                    }

                    Header(
                        title = headerStrings.title,
                        subtitle = headerStrings.subtitle,
                        legalNotice = headerStrings.legalNotice,
                        badge = badge,
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Use this rather than the constructor, because the view model is built from the
         * BookingInfo stored in these arguments.
         */
        fun newInstance(bookingInfo: BookingInfo): WeltaNiaHeaderFragment {
            return WeltaNiaHeaderFragment().apply {
                arguments = Bundle().apply {
                    // putSerializable requires BookingInfo to be Serializable, and the key must
                    // match the one read by the viewModel delegate.
                    putSerializable("extra_booking_info", bookingInfo)
                }
            }
        }
    }
}
