/*
 * Builds the checkout summary header screen: a composed plan header, one child fragment per
 * session and per add-on, the price breakdown, voucher and loyalty controls, tax text, an
 * installments section, a banner and a tooltip. State flows in from the fragment-scoped
 * CheckoutSummaryViewModel through LiveData observers tied to the view lifecycle, while taps on
 * the header's controls are sent to the PaymentViewModel held in presenter. The binding exists
 * only from onCreateView until onDestroyView, so every render method and click handler depends on
 * running inside that window. onViewCreated wires the views first, then registers observers and
 * listeners, and calls refreshAll last.
 */
package com.jalverex.fever.payment.ui.summaryHeader.ui

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageButton
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider

import com.jalverex.fever.R
import com.jalverex.fever.data.model.purchase_flow.CartSessionItem
import com.jalverex.fever.payment.ui.FunctionObserver
import com.jalverex.fever.payment.ui.PaymentViewModel
import com.jalverex.fever.payment.ui.SummaryState as PaymentViewState
import com.jalverex.fever.payment.ui.summaryHeader.ui.addon.SummaryHeaderAddOnFragment
import com.jalverex.fever.plans.ui.view.SummaryHeaderSessionFragment
import com.jalverex.shared_ui.base.BaseFragment

import analytics.AnalyticsEvents
import app.booking.model.BookingInfo
import app.extensions.gone
import app.extensions.visible
import app.context.setPriceText
import app.pricebreakdown.PriceBreakdownAdapter
import booking2.AddOnUI as AddOnUi
import checkout.summary.CheckoutSummaryViewModel
import checkout.summary.Disabled as DisabledLoyalty
import checkout.summary.Enabled as EnabledLoyalty
import ui.binding.SummaryHeaderBinding
import org.koin.core.parameter.parametersOf
import planheader.PlanHeader
import planheader.PlanDateState as PlanHeaderDateLabel
import tooltip.TooltipHelper
import tooltip.showTooltipWhenVisible

class SummaryHeaderFragment : BaseFragment() {

    /**
     * Created once per fragment instance and kept across view recreations; setupViews attaches it
     * to the list, and renderBreakdown feeds it through submitList.
     */
    private val adapter: PriceBreakdownAdapter by lazy {
        PriceBreakdownAdapter()
    }

    /**
     * Holds the inflated views from onCreateView until onDestroyView sets it back to null.
     */
    private var _binding: SummaryHeaderBinding? = null

    /**
     * Throws if read while _binding is null, for example from a callback that runs after
     * onDestroyView.
     */
    val binding: SummaryHeaderBinding
        get() = _binding!!

    /**
     * Read from the arguments on every access, not cached; newInstance puts the value there, and
     * casting a missing entry to the non-null type throws.
     */
    internal val bookingInfo: BookingInfo
        get() = arguments?.get(EXTRA_BOOKING_INFO) as BookingInfo

    /**
     * Scoped to this fragment through ViewModelProvider(this, ...), and created on first access,
     * which is the setupViews call in onViewCreated.
     */
    internal val viewModel: CheckoutSummaryViewModel by lazy {
        ViewModelProvider(this, SummaryViewModelFactory(this)).get(CheckoutSummaryViewModel::class.java)
    }

    /**
     * LazyThreadSafetyMode.NONE skips synchronisation, so the first access must not race across
     * threads; the lambda passes the current bookingInfo as Koin parameters when the instance is
     * created.
     */
    private val presenter: PaymentViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelLazyProvider(this, null, RequireActivityProvider(this), null) { parametersOf(bookingInfo) },
    )

    /**
     * All three actions go to presenter rather than viewModel; the points text calls
     * resetPaymentState, and the clear icon removes the applied discount.
     */
    private fun setupClickListeners() {
        binding.applyVoucherText.setOnClickListener {
            presenter.openVoucherInput()
        }

        binding.applyPointsText.setOnClickListener {
            presenter.resetPaymentState()
        }

        binding.clearVoucherIcon.setOnClickListener {
            presenter.removeDiscount()
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it detaches when the view is destroyed,
     * before _binding is cleared, and seven streams each get their own wrapper built around this
     * fragment.
     */
    private fun observeViewModel() {
        viewModel.getSummaryContentLiveData().observe(
            viewLifecycleOwner,
            FunctionObserver(ManageUiContentDataRef(this))
        )

        viewModel.getPriceLiveData().observe(
            viewLifecycleOwner,
            FunctionObserver(ManagePriceDataRef(this))
        )

        viewModel.getPaymentStepLiveData().observe(
            viewLifecycleOwner,
            FunctionObserver(ManageVoucherDataRef(this))
        )

        viewModel.getTaxInfoLiveData().observe(
            viewLifecycleOwner,
            FunctionObserver(ManageTaxInfoDataRef(this))
        )

        viewModel.getTooltipLiveData().observe(
            viewLifecycleOwner,
            FunctionObserver(ManageTooltipStateRef(this))
        )

        viewModel.getBannerLiveData().observe(
            viewLifecycleOwner,
            FunctionObserver(ManagePriceBreakdownBannerRef(this))
        )

        viewModel.getInstallmentsLiveData().observe(
            viewLifecycleOwner,
            FunctionObserver(ManageInstallmentsDetailRef(this))
        )
    }

    private fun initPlanHeaderView() {
        binding.planHeaderContainer.apply {
            // Tying disposal to the view lifecycle drops the composition together with the view,
            // not later with the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // Reading the three LiveData values with observeAsState recomposes the header
                // whenever any of them changes.
                val summaryContent = viewModel.getSummaryContentLiveData().observeAsState()
                val dateLabel = viewModel.getDateLabelLiveData().observeAsState()
                val headerLabel = viewModel.getHourLabelLiveData().observeAsState()
                val state = summaryContent.value as?
                    CheckoutSummaryViewModel.SummaryContentState.ShowContent
                val date = dateLabel.value
                val label = headerLabel.value as?
                    CheckoutSummaryViewModel.HourLabelState.ShowHour
                // Nothing is drawn until content is ShowContent, a date state exists and the hour
                // is ShowHour; for example, while the hour label has not yet arrived the header
                // stays empty.
                if (state != null && date != null && label != null) {
                    PlanHeader(
                        planTitle = state.title,
                        planPlace = state.placeName,
                        planImageUrl = state.imageUrl,
                        date = when (date) {
                            is CheckoutSummaryViewModel.DateLabelState.HideDate -> null
                            is CheckoutSummaryViewModel.DateLabelState.ShowDate -> PlanHeaderDateLabel.Date(
                                date.date,
                                label.hour,
                            )
                            is CheckoutSummaryViewModel.DateLabelState.ShowTodayLabel -> PlanHeaderDateLabel.Today(label.hour)
                            is CheckoutSummaryViewModel.DateLabelState.ShowTomorrowLabel -> PlanHeaderDateLabel.Tomorrow(label.hour)
                        },
                    )
                }
            }
        }
    }

    /**
     * Both the tax text and the detail icon call removeLoyaltyPoints; calling this again simply
     * replaces each view's listener, so repeated calls do not add up.
     */
    private fun setupTaxDetailClicks() {
        binding.taxIncludedText.setOnClickListener {
            presenter.removeLoyaltyPoints()
        }

        binding.taxDetailIcon.setOnClickListener {
            presenter.removeLoyaltyPoints()
        }
    }

    private fun setupViews() {
        initPlanHeaderView()
        // Attaches the adapter before observers register, so the first submitList already has a
        // list to fill.
        binding.priceBreakdownList.adapter = adapter

        // The header content sits three levels below the enclosing scroll view
        (binding.container.parent.parent.parent as NestedScrollView?)
            ?.let { scrollView ->
                val anchor = binding.applyPointsText
                // The lambda returns the tooltip field at the moment it is called, so it sees
                // whatever showTooltip stored last, or null before that.
                showTooltipWhenVisible(
                    parent = scrollView,
                    targetView = anchor,
                ) { tooltip }
            }
    }

    /**
     * Set only by the setupInterface callback in showTooltip, and dismissed by dismissTooltip,
     * onDestroyView and onDestroy.
     */
    internal var tooltip: AnalyticsEvents? = null

    /**
     * Does nothing when no tooltip has been stored yet.
     */
    fun dismissTooltip() {
        tooltip?.dismiss()
    }

    /**
     * This wrapper is built around viewModel rather than the fragment, so changes in the payment
     * summary state are passed on to the summary view model.
     */
    private fun observeTooltip() {
        presenter.getSummaryState().observe(
            viewLifecycleOwner,
            FunctionObserver(SummaryStateChangeRef(viewModel))
        )
    }

    // Render

    internal fun renderInstallmentsDetail(state: CheckoutSummaryViewModel.InstallmentsState) {
        // Hide only hides the section, while each Show makes it visible and replaces its composed
        // content with one built from the new state.
        when (state) {
            CheckoutSummaryViewModel.InstallmentsState.Hide ->
                binding.composeInstallmentsDetail.gone()
            is CheckoutSummaryViewModel.InstallmentsState.Show -> {
                binding.composeInstallmentsDetail.visible()

                binding.composeInstallmentsDetail.setContent { InstallmentsDetailSection(state).invoke() }
            }
        }
    }

    /**
     * Same pattern as installments: Show replaces the banner content, and Hide only hides the
     * view.
     */
    internal fun renderPriceDetailsBanner(state: CheckoutSummaryViewModel.BannerState) {
        when (state) {
            is CheckoutSummaryViewModel.BannerState.Show -> {
                binding.composePriceDetailsBanner.visible()

                binding.composePriceDetailsBanner.setContent(PriceBreakdownBannerContent(state))
            }
            CheckoutSummaryViewModel.BannerState.Hide -> binding.composePriceDetailsBanner.gone()
        }
    }

    /**
     * Each optional part follows one rule: a non-null value fills the texts and shows its
     * container, and a null value hides it.
     */
    internal fun renderBreakdown(state: CheckoutSummaryViewModel.PriceState) {
        state.ticketsPrice?.let {
            setPriceText(binding.ticketsTotalText, it)

            // The old price is shown only when it is present and strictly higher; for example,
            // tickets at 20 with an old price of 25 show 25 struck through, while an old price of
            // 20 hides it.
            if (state.ticketsStrikethroughPrice?.price != null && state.ticketsStrikethroughPrice.price > it.price) {
                binding.ticketsTotalStrikethroughText.visible()
                setPriceText(binding.ticketsTotalStrikethroughText, state.ticketsStrikethroughPrice)
                // OR-ing the flag keeps any paint flags already on the view.
                binding.ticketsTotalStrikethroughText.paintFlags =
                    binding.ticketsTotalStrikethroughText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                binding.ticketsTotalStrikethroughText.gone()
            }

            binding.breakdownTicketsContainer.isVisible = true
        } ?: run { binding.breakdownTicketsContainer.isVisible = false }

        state.ticketsFee?.let {
            setPriceText(binding.breakdownTicketsFeeText, it.value)
            // Falls back to the default fee label when msgRes is null and formats the string with
            // an empty argument.
            binding.breakdownTicketsFeeLabel.text =
                getString(it.msgRes ?: R.string.purchase_summary__header__fee_label, "")
            binding.breakdownTicketsFeeContainer.isVisible = true
        } ?: run { binding.breakdownTicketsFeeContainer.isVisible = false }

        state.transactionFee?.let {
            setPriceText(binding.breakdownTransactionFeeText, it.value)
            // The text in msg wins; the default transaction fee string is used only when msg is
            // null.
            binding.breakdownTransactionFeeLabel.text =
                it.msg ?: getString(R.string.purchase_summary__header__transaction_fee)
            binding.breakdownTransactionFeeContainer.isVisible = true
        } ?: run { binding.breakdownTransactionFeeContainer.isVisible = false }

        state.voucherDiscount?.let {
            setPriceText(binding.breakdownVoucherText, it.discount)
            binding.breakdownVoucherLabel.text = it.labelText
            binding.breakdownVoucherContainer.isVisible = true
        } ?: run { binding.breakdownVoucherContainer.isVisible = false }

        state.totalPrice?.let {
            binding.breakdownPriceTotalText.apply {
                setPriceText(this, it)
                // This total is always drawn struck through, so the amount actually charged is the
                // one in breakdownPriceFinalText.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                isVisible = true
            }
        } ?: binding.breakdownPriceTotalText.gone()

        // A null label leaves the previous text unchanged instead of clearing it.
        state.priceDetailTotalLabel?.let {
            binding.priceDetailTotalLabel.text = it
        }

        // Set on every call, because the final price does not depend on any of the optional parts.
        setPriceText(binding.breakdownPriceFinalText, state.finalPrice)

        adapter.submitList(state.priceBreakdowns)
    }

    /**
     * The detail icon and its click handlers are set up only when showTaxDetail is true;
     * HideTaxInfo hides both views.
     */
    internal fun renderTaxState(state: CheckoutSummaryViewModel.TaxInfoState) {
        when (state) {
            is CheckoutSummaryViewModel.TaxInfoState.ShowTaxInfo -> {
                binding.taxIncludedText.isVisible = true

                binding.taxDetailIcon.isVisible = state.showTaxDetail
                if (state.showTaxDetail) {
                    setupTaxDetailClicks()
                }
            }

            is CheckoutSummaryViewModel.TaxInfoState.HideTaxInfo -> {
                binding.taxIncludedText.isVisible = false
                binding.taxDetailIcon.isVisible = false
            }
        }
    }

    /**
     * Show builds a new tooltip through showTooltip, and Hide only dismisses the stored one.
     */
    internal fun renderApplyState(state: CheckoutSummaryViewModel.TooltipState) {
        when (state) {
            CheckoutSummaryViewModel.TooltipState.Show -> showTooltip()
            CheckoutSummaryViewModel.TooltipState.Hide -> dismissTooltip()
        }
    }

    /**
     * Only ShowContent does anything; other states leave the header as it is, and because the add
     * helpers skip existing tags, repeated emissions do not create duplicate child fragments.
     */
    internal fun renderSummaryState(state: CheckoutSummaryViewModel.SummaryContentState) {
        when (state) {
            is CheckoutSummaryViewModel.SummaryContentState.ShowContent -> {
                addSessionFragments(
                    bookingInfo = state.bookingInfo,
                    items = state.sessions
                )
                addAddOnFragments(
                    addOns = state.addOns,
                )
                renderPointsState(state.loyaltyState)
            }
        }
    }

    /**
     * Applied and Cleared switch between two mutually exclusive layouts, described in
     * showAppliedVoucher and showDiscountInput.
     */
    internal fun renderVoucherState(state: PaymentViewState.VoucherState) {
        when (state) {
            is PaymentViewState.VoucherState.Applied -> {
                showAppliedVoucher(state.title)
            }

            is PaymentViewState.VoucherState.Cleared -> {
                showDiscountInput()
            }
        }
    }

    private fun addAddOnFragments(
        addOns: List<AddOnUi>,
    ) {
        for (addOn in addOns) {
            // The tag comes from the item id, so an add-on with itemId 7 becomes
            // "add_on_fragment7"; an existing fragment is not given the new addOn data, and
            // fragments for items no longer listed are not removed.
            val tag = "add_on_fragment${addOn.itemId}"

            if (childFragmentManager.findFragmentByTag(tag) == null) {
                val addOnFragment = SummaryHeaderAddOnFragment.create(addOn)

                // commit() is asynchronous, so the new fragment shows up in findFragmentByTag only
                // after the transaction runs.
                childFragmentManager.beginTransaction()
                    .add(R.id.llAddOnInfoContainer, addOnFragment, tag)
                    .commit()
            }
        }
    }

    /**
     * Cash hides the points action and shows the voucher label; the two loyalty objects show the
     * action and the discount label, and differ only in whether it is enabled.
     */
    private fun renderPointsState(state: CheckoutSummaryViewModel.LoyaltyState) {
        when (state) {
            CheckoutSummaryViewModel.LoyaltyState.Cash -> {
                binding.applyPointsText.gone()

                binding.voucherLabel.text =
                    getString(R.string.purchase_summary__header__apply_voucher_label)
            }

            EnabledLoyalty -> setApplyPointsEnabled(enabledPoints = true)
            DisabledLoyalty -> setApplyPointsEnabled(enabledPoints = false)
        }
    }

    private fun addSessionFragments(
        bookingInfo: BookingInfo,
        items: List<CartSessionItem>,
    ) {
        // Like add-ons, sessions are added only when no fragment with the same tag exists, so
        // each item gets at most one fragment.
        for (item in items) {
            // With an item id of 12, for example, the tag is "SessionInfoFragment12".
            val tag = "SessionInfoFragment${item.id}"
            if (childFragmentManager.findFragmentByTag(tag) != null) continue

            val sessionPlanInfoFragment = SummaryHeaderSessionFragment.newInstance(
                bookingInfo = bookingInfo,
                session = item,
            )

            childFragmentManager.beginTransaction()
                .add(R.id.llSessionInfoContainer, sessionPlanInfoFragment, tag)
                .commit()
        }
    }

    /**
     * Hides the discount input and shows the benefit container with the voucher title and the
     * clear icon.
     */
    private fun showAppliedVoucher(voucherTitle: String) {
        binding.clearVoucherIcon.visible()
        binding.applyDiscountContainer.gone()

        binding.benefitText.text = voucherTitle

        binding.benefitContainer.visible()
    }

    /**
     * Reverses showAppliedVoucher: the input comes back, and the clear icon and the benefit row
     * are hidden.
     */
    private fun showDiscountInput() {
        binding.applyDiscountContainer.visible()
        binding.clearVoucherIcon.gone()
        binding.benefitContainer.gone()
    }

    /**
     * The points text stays visible even when points are disabled; only its enabled state changes.
     */
    private fun setApplyPointsEnabled(enabledPoints: Boolean) {
        binding.applyPointsText.visible()

        binding.applyPointsText.isEnabled = enabledPoints

        binding.voucherLabel.text =
            getString(R.string.purchase_summary__header__apply_discount_label)
    }

    private fun showTooltip() {
        // A new helper is created on every call; the callback stores the tooltip it is given and
        // shows it only when isTooltipShown is true.
        TooltipHelper().show(
            activity = requireActivity(),
            targetView = binding.applyPointsText,
            overlayColor = resources.getColor(R.color.accent),
            setupInterface = { tooltip, isTooltipShown ->
                this.tooltip = tooltip

                if (isTooltipShown) {
                    this.tooltip?.show()
                }

                (this.tooltip?.findView(R.id.ibCloseButton) as AppCompatImageButton?)
                    ?.setOnClickListener {
                        // The close button goes through viewModel.dismissTooltip instead of
                        // dismissing the tooltip itself.
                        viewModel.dismissTooltip()
                    }
            },
        )
    }

    /**
     * Public entry point that only asks the view model to update the tooltip state.
     */
    fun reloadSummary() {
        viewModel.updateTooltip()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to container, since the fragment framework adds the returned
        // root itself.
        _binding = SummaryHeaderBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The tooltip is dismissed when the view is destroyed and again when the fragment itself is
     * destroyed.
     */
    override fun onDestroy() {
        tooltip?.dismiss()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Dismisses the tooltip before _binding is cleared, so the anchor views are still in place
        // while it closes.
        tooltip?.dismiss()
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are set up before observers are registered, and refreshAll runs only after every
        // observer and listener is in place.
        setupViews()
        observeViewModel()
        setupClickListeners()
        observeTooltip()
        viewModel.refreshAll()
    }

    companion object {
        private const val EXTRA_BOOKING_INFO = "extra_booking_info"
        /**
         * Stores bookingInfo as a Serializable under EXTRA_BOOKING_INFO, the key that the
         * bookingInfo getter reads back.
         */
        fun newInstance(bookingInfo: BookingInfo) = SummaryHeaderFragment().apply {
            arguments = Bundle().apply {
                putSerializable(EXTRA_BOOKING_INFO, bookingInfo)
            }
        }
    }
}
