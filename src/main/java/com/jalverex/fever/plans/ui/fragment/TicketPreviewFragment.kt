/*
 * Shows the ticket preview for a finished booking in a popup dialog and acts as the view for a
 * booking presenter. onNewIntent reads the book result and related extras from an Intent and
 * builds the presenter only when booking info is present. onViewCreated then hands this fragment
 * to the presenter and routes each button to a presenter call. The presenter drives the screen
 * back through the OrderTicketView callbacks, which fill the price, installment, loyalty and
 * add-on views or start other activities. Every presenter call is null-safe, so nothing happens
 * until onNewIntent has built one; the presenter is rebound in onResume and destroyed in onPause.
 */
package com.jalverex.fever.plans.ui.fragment

import plans.ui.adapter.AddOnAdapter as AddOnsAdapter
import booking2.AddOnUI as AddOnUi
import analytics.SourceName
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import app.booking.model.BookingInfo
import extensions.setOnClick as setOnSingleClickListener
import com.jalverex.fever.R
import com.jalverex.fever.weltania.data.model.QuestionShownAt
import com.jalverex.fever.weltania.ui.activity.WeltaNiaActivity
import com.jalverex.fever.home.profile.ui.activity.PurchasedTicketsActivity
import com.jalverex.fever.home.profile.ui.activity.TicketDetailActivity
import com.jalverex.fever.dorralio.ui.activity.DorraLioDetailActivity
import com.jalverex.shared_ui.common.screen.DynamicWebViewActivity
import ui.binding.TicketPreviewBinding as FragmentTicketPreviewBinding
import ui.binding.InstructionsEmailBinding
import ui.binding.ShareButtonsBinding
import ui.binding.TicketSummaryBinding
import component.AppComponent
import app.context.showErrorForFragment
import app.extensions.fragmentViewBinding
import app.extensions.hide
import app.extensions.openUrl
import app.extensions.show
import app.loyalty.LoyaltyReward
import app.order.ui.OrderTicketUI
import app.order.ui.OrderUI
import ui.price.PriceItem
import checkout2.BookResult
import app.booking3.WeltaNia
import app.search3.Parameters
import app.support.capitalize
import app.checkout2.BookingFlowView
import app.checkout2.OrderTicketView
import app.checkout2.TicketPreviewPresenter
import app.update.UpdateView
import app.tracking.events.ShareSource
import app.dorralio.DorraLioPreview
import java.util.Locale

class TicketPreviewFragment : PopupDialogFragment(), OrderTicketView {

    companion object

    /**
     * Inflated by the delegate on first access; the included-layout getters below depend on this
     * root.
     */
    private val binding by fragmentViewBinding(FragmentTicketPreviewBinding::inflate)
    /**
     * These bindings attach to the included layouts inside binding. They must be
     * touched only after the view is inflated.
     */
    private val overlayBinding get() = ShareButtonsBinding.bind(binding.shareView.root)
    /**
     * Being getters, these call bind again on every read, so each access builds a fresh binding
     * object over the same views.
     */
    private val priceBinding get() = TicketSummaryBinding.bind(binding.detailView.root)
    private val emailBinding get() = InstructionsEmailBinding.bind(binding.footerView.root)
    /**
     * Stays null until onNewIntent receives booking info; an Intent without it leaves the previous
     * value in place.
     */
    private var presenter: BookingFlowView? = null

    /**
     * Created on first use, which is when onViewCreated attaches it to the add-ons list;
     * showTicketList feeds it later.
     */
    private val addOnsAdapter by lazy { AddOnsAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Clears the window background so only the layout's own shape is drawn; if there is no
        // dialog, nothing is changed.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is handed over before showContentFragment so that presenter callbacks triggered
        // there can reach this fragment.
        presenter?.onViewCreated(this)
        presenter?.showContentFragment(activity)
        binding.btSeeTickets.setOnClickListener(::onCloseClicked)

        // The share overlay buttons each map to a different presenter call that receives the
        // hosting activity, which may be null.
        overlayBinding.shareFacebook.setOnClickListener(::onDownloadClicked)
        overlayBinding.shareTwitter.setOnClickListener(::onAddToCalendarClicked)
        overlayBinding.shareWhatsApp.setOnClickListener(::onAddToWalletClicked)
        overlayBinding.shareMore.setOnClickListener(::onDirectionsClicked)
        binding.ibCloseButton.setOnClickListener(::onSeeTicketsClicked)
        binding.rlLoyaltyReward.setInfoButtonClickListener {
            presenter?.showEmptyState()
        }
        binding.detailView.addOns.adapter = addOnsAdapter
    }

    private fun onCloseClicked(view: View) {
        presenter?.clearFragments()
    }

    private fun onDownloadClicked(view: View) {
        presenter?.showFooterFragment(activity)
    }

    private fun onAddToCalendarClicked(view: View) {
        presenter?.showSheet(activity)
    }

    private fun onAddToWalletClicked(view: View) {
        presenter?.showDialogFragment(activity)
    }

    private fun onDirectionsClicked(view: View) {
        presenter?.showHeaderFragment(activity)
    }

    private fun onSeeTicketsClicked(view: View) {
        presenter?.hideLoading()
        // Loading is hidden before dismissing, so the presenter sees the dialog close the same way
        // as in onCancel.
        dismiss()
    }

    override fun onNewIntent(data: Intent) {
        // The book result is required: a missing or wrongly typed extra makes this hard cast
        // throw, while the other extras are read as optional.
        val bookResult = data.getSerializableExtra("book_result") as BookResult
        val sourceName = data.getStringExtra("extra_source")
        val purchaseSourceName = data.getStringExtra("purchase_source")
        val trackingInfo = data.getSerializableExtra("extra_tracking_info") as? Parameters
        val bookingInfo = data.getSerializableExtra("extra_booking_info") as? BookingInfo
        // Falls back to 1 ticket when the extra is absent.
        val numberTickets = data.getIntExtra("number_tickets_data", 1)
        val order = data.getSerializableExtra("extra_order") as? OrderUI

        if (bookingInfo != null)
            presenter = TicketPreviewPresenter(this, bookResult, bookingInfo, numberTickets, sourceName, purchaseSourceName, trackingInfo, orderUI = order)
    }

    override fun showContent() {
        priceBinding.priceDivider.hide()
        priceBinding.llPriceContainer.hide()
        priceBinding.installmentsContainer.hide()
    }

    override fun hideContent() {
        overlayBinding.shareWhatsApp.isVisible = false
    }

    override fun showPriceInfo(finalPrice: String, initialPrice: String?, orderUI: OrderUI?) {
        // The original price shows only when one is given; the strike-through flag is OR-ed in so
        // other paint flags are kept.
        priceBinding.initialPrice.isVisible = initialPrice != null
        // Strike through the price before discount
        priceBinding.initialPrice.paintFlags = priceBinding.initialPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        priceBinding.initialPrice.text = initialPrice
        priceBinding.totalPrice.text = finalPrice

        val breakdown = orderUI?.installmentsBreakdown
        // The installments section appears only when both the order and its breakdown exist;
        // otherwise it is hidden.
        if (orderUI != null && breakdown != null) {
            priceBinding.installmentsContainer.show()

            // Takes the first subtotal entry; when none is found, the initial-price label keeps
            // whatever text it had.
            val subtotalItem =
                orderUI.priceBreakdownItems
                    .find { it.type == PriceItem.PriceType.SUBTOTAL_PRICE } as PriceItem.PriceUI?
            if (subtotalItem != null) {
                priceBinding.installmentInitialPrice.text =
                    getString(R.string.ticket__preview_installments_initial_price,
                        subtotalItem.formatPrice())
            }

            priceBinding.installments.text = getString(R.string.ticket__preview__installments_format,
                breakdown.getIntervalCountText(),
                breakdown.getFormattedPricePerInterval(),
                breakdown.getFormattedTotalPrice())

            // The fee line is set only when the presenter reports isVisible; with no presenter
            // this is false and the text is left untouched.
            if (isInstallmentFeeShown()) {
                priceBinding.installmentsFee.text = getString(R.string.ticket__preview__installments_fee,
                    breakdown.getFeePercentageText(),
                    breakdown.getTotalFeePercentageText(),
                    breakdown.getFormattedFeeAmount())
            }

            priceBinding.installmentsTermsAndConditions
                .setOnSingleClickListener { presenter?.showLoading() }
        } else {
            priceBinding.installmentsContainer.hide()
        }
    }

    override fun showTimer(ticketId: Long) {
        // With no attached activity, nothing starts and the dialog stays open; the same holds for
        // showEmptyTickets.
        activity?.let {
            TicketDetailActivity.start(it, ticketId.toString(), false)
            dismiss()
        }
    }

    override fun showOptionDialog(loyaltyReward: LoyaltyReward.CashBackReward, language: String) {
        binding.rlLoyaltyReward.isVisible = true

        // The language string is parsed as a BCP 47 tag, for example "es-ES", to format the
        // cashback amount.
        binding.rlLoyaltyReward.bindCashbackReward(loyaltyReward,
            Locale.forLanguageTag(language))
    }

    override fun showNotice(urlImage: String) {
        with(priceBinding) {
            // The image is requested at a fixed 600 by 400 size into the summary's image view.
            AppComponent.get().provideImageLoader().loadImage(
                url = urlImage,
                view = priceBinding.urlImage,
                width = 600,
                height = 400)
        }
    }

    /**
     * Opens a web screen titled by the given string resource, using a fixed loyalty text as its
     * second argument.
     */
    override fun setProgress(@StringRes promoTextId: Int) {
        activity?.let {
            DynamicWebViewActivity.start(
                it,
                getString(promoTextId),
                getString(R.string.purchased_tickets__loyalty__about_fever_club)
            )
        }
    }

    override fun showWarning(place: String) {
        priceBinding.placeTitle.text = place
    }

    override fun showLoginOption(loyaltyReward: LoyaltyReward.PointsReward) {
        binding.rlLoyaltyReward.isVisible = true
        binding.rlLoyaltyReward.bindPointsReward(loyaltyReward)
    }

    override fun showTitle(termsAndConditionsUrl: String) {
        activity?.openUrl(termsAndConditionsUrl)
    }

    override fun showSubtitle(date: String) {
        priceBinding.dateTitle.text = date
    }

    override fun showMessage(title: String) {
        priceBinding.titleTicket.text = title
    }

    override fun showCheckout() {
        // Together with hideKeyboard, this toggles between the progress bar and the main button;
        // exactly one of the two is visible.
        binding.pbLoading.hide()
        binding.btSeeTickets.show()
    }

    override fun hideKeyboard() {
        binding.pbLoading.show()
        binding.btSeeTickets.hide()
    }

    override fun showSuccess() {
        // Paired with hideProgress, which stops the same animation.
        binding.loader.play()
    }

    override fun showSummary(preview: DorraLioPreview) {
        activity?.let {
            DorraLioDetailActivity.start(it, preview, SourceName.SOURCE_TICKET_PREVIEW)
        }
    }

    override fun showCloseButton() {
        // Reverses hideContent, which hides the same overlay button.
        overlayBinding.shareWhatsApp.isVisible = true
    }

    override fun hideProgress() {
        binding.loader.stop()
    }

    override fun showEmptyTickets() {
        activity?.let {
            PurchasedTicketsActivity.start(it)
            dismiss()
        }
    }

    override fun showTicketList(addOns: List<AddOnUi>) {
        addOnsAdapter.submitList(addOns)
    }

    override fun showExpiration(orderId: Long, planId: String) {
        // Request code 100 must match the check in onActivityResult so the questions screen's
        // result is handled.
        WeltaNiaActivity.launchFromFragment(
            parent = this,
            model = WeltaNia(QuestionShownAt.POST_BOOKING, orderId = orderId, planId = planId),
            requestCode = 100
        )
    }

    override fun showBookingDetails(bookingInfo: BookingInfo, orderTicketUI: OrderTicketUI, source: ShareSource) {
        activity?.let {
            val ticketFragment =
                OrderTicketPreviewFragment.newInstance(
                    bookingInfo = bookingInfo,
                    orderTicketUI = orderTicketUI,
                    source = source
                )

            val transaction = childFragmentManager.beginTransaction()
            // Each call adds another child fragment to the ticket container, tagged by ticket id,
            // for example ticket 42 gives TRANSFER_TICKET_BUTTON_FRAGMENT42.
            transaction.add(R.id.llTicketInformation, ticketFragment, "TRANSFER_TICKET_BUTTON_FRAGMENT${orderTicketUI.ticketId}")
            transaction.commit()
        }
    }

    /** The screen below asks for the update, as the app's other screens do. */
    override fun showUpdateDialog(message: String?) {
        (activity as? UpdateView)?.showUpdateDialog(message)
    }

    override fun showRetry() {
        // Only the date line is hidden; the rest of the summary stays as it was.
        priceBinding.dateTitle.isVisible = false
    }

    override fun showError(message: String?) {
        showErrorForFragment(binding.flErrorContainer, message)
    }

    override fun showRetryButton() {
        // The current user may be absent, in which case a null email is passed into the formatted
        // tip.
        val email = AppComponent.get().sessionPreferences().currentUser?.email
        emailBinding.instructionsEmail.text = getString(R.string.purchase_completed__tip_about_user, email)
    }

    override fun showCount(count: Int) {
        // The plural form is picked by count and lowercased before the capitalize helper is
        // applied to the whole text.
        val buttonText = resources
            .getQuantityText(R.plurals.screen__ticket_preview__go_to_tickets__button, count)
            .toString()
            .lowercase()

        binding.btSeeTickets.text = buttonText.capitalize()
    }

    override fun showPaymentSheet(ctaInfoUI: TicketPreviewPresenter.CTAInfoUI) {
        binding.btSeeTickets.text = ctaInfoUI.title
    }

    private fun isInstallmentFeeShown(): Boolean {
        // Defaults to false while no presenter exists.
        return this@TicketPreviewFragment.presenter?.isVisible() ?: false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result of the booking questions screen started with request code 100
        if (requestCode == 100) {
            when {
                // RESULT_OK or the custom code 100 leads to showTickets, 101 opens the update
                // dialog, and any other code, including a cancel, is ignored.
                resultCode in listOf(Activity.RESULT_OK, 100) -> presenter?.showTickets()
                resultCode == 101 -> showUpdateDialog()
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Called when the dialog is cancelled (for example with back or an outside tap) rather
        // than dismissed through a button, so loading is hidden here too.
        presenter?.hideLoading()
    }

    override fun onResume() {
        super.onResume()
        // Rebinding on every resume pairs with destroy in onPause, so the presenter is attached
        // only while the dialog is in the foreground.
        presenter?.bindView(this)
    }

    override fun onPause() {
        super.onPause()
        presenter?.destroy()
    }
}
