package com.jalverex.fever.events.plan.ui.fragment.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.booking.model.BookingInfo
import app.booking3.WeltaNia
import app.cart.CreateCartView
import app.network.result.Result
import app.network.result.getErrorMessage
import app.plan.booking.PurchaseFlowViewModel
import app.search3.Parameters
import booking.BookingRepository
import booking2.BookingData
import checkout2.BookResult
import com.jalverex.fever.R
import com.jalverex.fever.bridarex.ui.activity.SeatingPlanActivity
import com.jalverex.fever.events.plan.ui.fragment.userinfo.DialogRequireUserConfirmation
import com.jalverex.fever.plans.ui.activity.SummaryActivity
import com.jalverex.fever.plans.ui.fragment.TicketPreviewFragment
import com.jalverex.fever.weltania.ui.activity.WeltaNiaActivity
import com.jalverex.shared_ui.common.view.EmptyCaseView
import extensions.withArgs
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import com.jalverex.shared_ui.base.BaseFragment
import loyalty.model.LoyaltyPointsBenefitsSetupInfo
import planDetail.purchase.PlanDetailStrategy
import ui.binding.FragmentCommonPlaceholderBinding

/**
 * Holds the page that [com.jalverex.fever.events.plan.ui.activity.PlanDetailActivity] opens and
 * hands it the plan, session, tracking and referral arguments under the keys it reads. The page
 * hands what is picked on to this holder, whose [purchaseFlowViewModel] makes it a cart; the holder
 * asks the user to confirm the cart's sessions, or the server's messages on it, where the flow
 * wants it, and opens the booking questions screen for questions left unanswered. Under the page
 * is its buy button, which the page sets and which hands a press on to the page.
 */
class PlanDetailCommonHolderFragment : BaseFragment(), CreateCartView {

    /** The arguments as [ViewModelFactory] reads them. */
    @Suppress("UNCHECKED_CAST")
    val detailArguments: PlanDetailCommonHolderArguments? by lazy {
        requireArguments().run {
            PlanDetailCommonHolderArguments(
                getString("arg_plan_id").orEmpty(), getString("arg_plan_shop_id").orEmpty(),
                getSerializable("arg_plan_type") as PlanDetailNavigation.FragmentType, getString("arg_session_id"),
                getSerializable("tracking_info") as? Parameters, getInt("arg_position_in_calendar"),
                getString("arg_purchase_source"), getInt("arg_purchase_index"), getString("referral_code"),
                getSerializable("arg_params") as HashMap<String, String?>,
            )
        }
    }

    val purchaseFlowViewModel: PurchaseFlowViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(this))[PurchaseFlowViewModel::class.java]
    }

    /** Books a free cart (the free gateway). */
    private val bookingRepository: BookingRepository by inject()

    private var binding: FragmentCommonPlaceholderBinding? = null

    /** The selection the buy button shows, as the page last handed it on. */
    private var bookingData = BookingData()

    /** The page's container over its buy button, under the purchase flow's error alert. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentCommonPlaceholderBinding.inflate(inflater, container, false).also { binding = it }.run {
            errorAlertContainer.setContent(ErrorAlertSection(this@PlanDetailCommonHolderFragment))
            emptyCaseView.setMode(EmptyCaseView.Mode.ERROR)
            buyButton.setOnClickListener { (childFragmentManager.findFragmentById(R.id.fragment_common_holder_container) as? PlanDetailNavigation)?.closeDetail() }
            root
        }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val type = requireArguments().getSerializable("arg_plan_type") as PlanDetailNavigation.FragmentType
        val shown = childFragmentManager.findFragmentByTag(type.getFragmentTag()) as PlanDetailNavigation?
        shown?.onEventReceived(this)
        if (shown == null) {
            val args = requireArguments()
            @Suppress("UNCHECKED_CAST")
            val page = PlanDetailNavigation.createFragment(
                args.getString("arg_plan_id"), args.getString("arg_session_id"), args.getString("arg_plan_shop_id"),
                args.getInt("arg_position_in_calendar"), args.getInt("arg_purchase_index"), args.getString("arg_purchase_source"),
                args.getSerializable("tracking_info") as? Parameters, type,
                args.getString("referral_code"), args.getSerializable("arg_params") as HashMap<String, String?>, null,
            ).also { it.onEventReceived(this) } as Fragment
            childFragmentManager.beginTransaction().replace(R.id.fragment_common_holder_container, page, type.getFragmentTag()).commit()
        }
        purchaseFlowViewModel.userConfirmationEventState.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { showUserConfirmation(it.message) }
        }
        purchaseFlowViewModel.cartUserConfirmationEventState.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { showUserConfirmation(it.message) }
        }
        purchaseFlowViewModel.weltaNiaEventState.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                WeltaNiaActivity.launchFromFragment(this, WeltaNia(bookingInfo = it.bookingInfo, planId = it.bookingInfo.purchaseProcessData.planId), WELTANIA_REQUEST)
            }
        }
        purchaseFlowViewModel.paymentSummaryEventState.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { SummaryActivity.start(requireActivity(), this, it.bookingInfo, SUMMARY_REQUEST) }
        }
        purchaseFlowViewModel.seatingPlanEventState.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { SeatingPlanActivity.start(this, it.seatingPlanInfo, SEATING_PLAN_REQUEST) }
        }
        purchaseFlowViewModel.ticketPreviewEventState.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { showTicketPreview(it) }
        }
        purchaseFlowViewModel.freeSessionEventState.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { manageFreeSession(it) }
        }
    }

    /** A cart with nothing to pay is booked at once, free, and its booking previewed as a paid summary's is. */
    fun manageFreeSession(freeSession: PurchaseFlowViewModel.UiEvent.FreeSession) {
        val bookingInfo = freeSession.bookingInfo
        viewLifecycleOwner.lifecycleScope.launch {
            val booked = bookingRepository.book(
                bookingInfo.purchaseProcessData.planId, bookingInfo.purchaseProcessData.sessionId,
                bookingInfo.shoppingCart.cartId, bookingInfo.shoppingCart.firstSessionItem.extraInfo?.seatingData,
            )
            when (booked) {
                is Result.Success -> booked.unwrap().run {
                    val purchaseData = Intent().putExtra("book_result", BookResult(orderId, ticketId, discountApplied))
                    purchaseFlowViewModel.loadTicketPreview(purchaseData, detailArguments?.trackingInfo)
                }
                else -> purchaseFlowViewModel.cancelCartAndShowError(booked.getErrorMessage())
            }
        }
    }

    /** The tickets just bought, in the preview over the page. */
    private fun showTicketPreview(preview: PurchaseFlowViewModel.UiEvent.TicketPreview) {
        TicketPreviewFragment().withArgs(
            "book_result" to preview.purchaseData.getSerializableExtra("book_result"),
            "extra_booking_info" to preview.bookingInfo,
            "purchase_source" to preview.purchaseSource,
            "extra_tracking_info" to preview.trackingInfo,
            "number_tickets_data" to preview.bookingInfo.shoppingCart.sessionItems.sumOf { it.ticketNumber },
            "extra_order" to preview.orderUI,
        ).show(childFragmentManager, "TicketPreviewFragment")
    }

    private fun showUserConfirmation(message: String) {
        DialogRequireUserConfirmation.newInstance(message, object : DialogRequireUserConfirmation.Listener {
            override fun onConfirm() = purchaseFlowViewModel.acceptUserConfirmation(message)
            override fun onCancel() = purchaseFlowViewModel.cancelUserConfirmation(message)
            override fun onDismiss() = purchaseFlowViewModel.closeUserConfirmation(message)
        }).show(childFragmentManager, "DialogRequireUserConfirmation")
    }

    /**
     * The booking questions answered go on to the next step; cancelled or dismissed, the booking is dropped. The seats
     * picked on the seat map go on with the booking, and a free seat map's sessions make its cart. A paid
     * summary's booking is previewed.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == SEATING_PLAN_REQUEST) {
            when (resultCode) {
                SeatingPlanActivity.RESULT_PLAN_INFO_BOOKING -> (data?.getSerializableExtra(SeatingPlanActivity.EXTRA_PLAN_PLAN_INFO_BOOKING) as? BookingInfo)
                    ?.let { purchaseFlowViewModel.setBookingInfo(it) }
                SeatingPlanActivity.RESULT_PLAN_BOOKING_DATA -> (data?.getSerializableExtra(SeatingPlanActivity.EXTRA_PLAN_PLAN_BOOKING_DATA) as? BookingData)
                    ?.let { purchaseFlowViewModel.restartBooking(it) }
            }
            return
        }
        if (requestCode == SUMMARY_REQUEST) {
            if (resultCode == Activity.RESULT_OK && data != null) purchaseFlowViewModel.loadTicketPreview(data, detailArguments?.trackingInfo)
            return
        }
        if (requestCode != WELTANIA_REQUEST) return
        when (resultCode) {
            Activity.RESULT_OK -> purchaseFlowViewModel.continueToNextStep()
            101 -> purchaseFlowViewModel.onBookingCancelled()
            else -> purchaseFlowViewModel.onBookingDismissed()
        }
    }

    override fun createCart(bookingData: BookingData, params: Parameters?) {
        purchaseFlowViewModel.startBooking(bookingData, params)
    }

    override fun showError(error: String?) {
        purchaseFlowViewModel.showErrorMessage(error)
    }

    /** The buy button as the plan's strategy shows the selection. */
    override fun showPage(strategy: PlanDetailStrategy) {
        binding?.run { strategy.updateBuyButton(bookingData, buyButton, disclaimerView) }
    }

    /** A selection made on the page, shown on the buy button through the plan's strategy. */
    override fun openScreen(bookingData: BookingData, strategy: PlanDetailStrategy) {
        this.bookingData = bookingData
        showPage(strategy)
    }

    override fun showLoading() {
        binding?.loadingSpinner?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding?.loadingSpinner?.visibility = View.GONE
    }

    override fun showEmptyState() {
        binding?.emptyCaseView?.visibility = View.VISIBLE
    }

    /** The buy button's text (a shop shows its price there). */
    override fun showMessage(message: CharSequence) {
        binding?.buyButton?.text = message
    }

    override fun setRefreshing(enabled: Boolean) {
        binding?.buyButton?.isEnabled = enabled
    }

    // A shop calls onBackPressed and finishScreen as it starts and ends sending its packs, which go on to the purchase
    // flow from this page, so the page stays; no page calls the others.
    override fun finishScreen() = Unit
    override fun onBackPressed() = Unit
    override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?) = Unit
    override fun hideKeyboard() = Unit
    override fun showDialog(loyaltyPointsBenefitsSetupInfo: LoyaltyPointsBenefitsSetupInfo) = Unit
    override fun dismissDialog() = Unit
    override fun startActivityFor(intent: Intent, params: Parameters?) = Unit

    companion object {
        private const val WELTANIA_REQUEST = 100
        private const val SUMMARY_REQUEST = 10001
        private const val SEATING_PLAN_REQUEST = 10002

        fun newInstance(
            planId: String,
            shopId: String,
            sessionId: String?,
            positionInCalendar: Int,
            purchaseIndex: Int,
            purchaseSource: String?,
            trackingInfo: Parameters?,
            type: PlanDetailNavigation.FragmentType,
            referralCode: String?,
            params: Map<String, String>,
        ) = PlanDetailCommonHolderFragment().apply {
            arguments = Bundle().apply {
                putString("arg_plan_id", planId)
                putString("arg_plan_shop_id", shopId)
                putString("arg_session_id", sessionId)
                putInt("arg_position_in_calendar", positionInCalendar)
                putInt("arg_purchase_index", purchaseIndex)
                putString("arg_purchase_source", purchaseSource)
                putSerializable("tracking_info", trackingInfo)
                putString("referral_code", referralCode)
                putSerializable("arg_params", HashMap(params))
                putSerializable("arg_plan_type", type)
            }
        }
    }
}
