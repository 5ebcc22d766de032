/*
 * Drives the ticket preview screen for the booking described by bookResult and bookingInfo. When
 * the view is created, populateView fills its sections and starts a wallet preview lookup on the
 * coroutine launcher. View actions arrive through the BookingFlowView overrides. The share actions
 * record an attempt-share event and then share with cached share info, or with info fetched by
 * purchase id that is kept for later taps. The stored wallet preview decides whether the
 * go-to-tickets action opens the wallet summary or the ticket itself, and clearFragments may first
 * divert to a questions step behind a feature flag.
 */
package app.checkout2

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.booking.model.BookingInfo
import app.context.formatHour
import app.context.isNull
import app.coroutine.scope.ContextCoroutineScope
import app.coroutine.scope.CoroutineLauncher
import app.deeplink.ShareHelper
import app.di5.CheckoutInjector
import app.exchange.FeatureFlag
import booking.questions.repository.WeltaNiaRepository as WeltaNiaApi2
import app.loyalty.LoyaltyReward
import app.network.result.Result
import app.network.result.handle
import app.order.ui.OrderUI
import app.remote.api.PlanShareApi
import app.search3.Parameters
import app.support.formatCurrency
import app.tracking.events.AnalyticsEvent
import app.tracking.events.ShareSource
import app.tracking.events.ShareTarget
import app.dorralio.DorraLioPreview
import app.visibility.DateFormatterUseCase
import analytics.AnalyticsTracker
import analytics.SourceName
import analytics6.PurchaseTracker
import app.resources3.ResourceProvider
import billing.plans.WalletPreviewProvider
import component.AppComponent
import checkout2.BookResult
import com.jalverex.fever.R
import com.jalverex.fever.weltania.data.model.hasPostWeltaNia as hasQuestions
import experiment.ExperimentManager
import app.planselector.PlanListFacade
import sharing.ShareInfo
import logging.Logger
import locator.ServiceLocator
import app.update.BasePresenter
import dates.IsoDateTime as DateValue
import dates.DateFormats.formatDate
import wallet.WalletModule

/**
 * Collaborators default to locator or component lookups, so callers only need to pass the view,
 * book result, booking info and orderUI. orderUI has no default and may be null; when it is, the
 * ticket list, installments and multi-ticket branches are skipped. Every view call goes through
 * view?., so each one does nothing while no view is set.
 */
open class TicketPreviewPresenter(
    ticketPreviewView: OrderTicketView?,
    private val bookResult: BookResult,
    private val bookingInfo: BookingInfo,
    private val numberTickets: Int = 1,
    private val source: String? = null,
    private val purchaseSource: String? = null,
    private val trackingInfo: Parameters? = null,
    private val shareController: ShareHelper = AppComponent.get().provideShareHelper(),
    private val dateFormatterUseCase: DateFormatterUseCase = AppComponent.get().dateFormatterUseCase(),
    private val trackingService: AnalyticsTracker = ServiceLocator.get().resolve(),
    private val checkoutTrackingManager: PurchaseTracker = CheckoutInjector.get().purchaseTracker(),
    private val experimentManager: ExperimentManager = ServiceLocator.get().resolve(),
    private val orderUI: OrderUI?,
    private val weltaNiaRepository: WeltaNiaApi2 = AppComponent.get().provideWeltaNiaRepository(),
    private val feverLogger: Logger = ServiceLocator.get().resolve(),
    private val scope: CoroutineLauncher = ContextCoroutineScope(),
    private val shareInfoRepository: PlanShareApi = AppComponent.get().planShareApi(),
    private val resourceProvider: ResourceProvider = AppComponent.get().resourceProvider(),
    private val getWalletPreviewByOrderUseCase: WalletPreviewProvider = WalletModule.defaultModule.createWalletRepository(),
    private val sessionLabelInfoFeatureChecker: PlanListFacade = ServiceLocator.get().resolve(),
) : BasePresenter<OrderTicketView>(), BookingFlowView {

    // Label for the wallet call-to-action, built in loadWalletPreview from a string resource.
    data class CTAInfoUI(val title: String)

    // Cache for share data. It stays null until a fetch succeeds, and after that every later share
    // reuses it without a new request.
    private var shareInfo: ShareInfo? = null

    // Set only through setWalletTicket. While it is null, showTickets falls back to openTicket
    // instead of the wallet summary.
    private var walletTicket: DorraLioPreview? = null

    init {
        view = ticketPreviewView
    }

    // Runs on each onViewCreated, so the ticket-selected tracking event in sendTrackingEvent is
    // sent again if the view is recreated.
    private fun populateView() {
        showTicketPreviews()
        showLoyaltyInfo()
        showNotice()
        showEventTitle()
        loadWalletPreview()
        showDate()
        showPriceBreakdown()
        showPriceSummary()
        showTicketBanner()
        sendTrackingEvent()
        showPrice()
    }

    // Records the go-to-ticket action first. A plan-enabled booking whose orderUI reports several
    // tickets gets the empty-tickets view. A null orderUI, a non-plan booking or a single ticket
    // shows the timer for bookResult.ticketId.
    private fun openTicket() {
        trackingService.trackAction(
            AnalyticsEvent.PurchaseFlowEvent(
                AnalyticsEvent.PurchaseFlowEvent.PreviewAction.GO_TO_TICKET,
                bookingInfo,
                bookResult.ticketId
            )
        )
        if (bookingInfo.isPlanEnabled && orderUI?.hasMultipleTickets() == true) {
            whenViewReady {
                it.showEmptyTickets()
            }
        } else {
            whenViewReady {
                it.showTimer(bookResult.ticketId)
            }
        }
    }

    // Does nothing when activity is null. When share info was not cached yet, it is fetched first;
    // a failed fetch shows the view's error and nothing is shared.
    private fun shareFromFragment(
        activity: FragmentActivity?,
        target: ShareHelper.ShareTarget
    ) {
        activity?.let { currentActivity ->
            shareInfo?.let { shareInfo ->
                performShare(currentActivity, shareInfo, target)
            } ?: run {
                // The purchase id serves as the plan id for the share-info request.
                fetchShareInfo(
                    bookingInfo.purchaseProcessData.purchaseId.toLong(),
                    {
                        view?.showError()
                    },
                    { fetchedShareInfo ->
                        performShare(currentActivity, fetchedShareInfo, target)
                    }
                )
            }
        }
    }

    private fun performShare(
        activity: Activity,
        shareInfo: ShareInfo,
        target: ShareHelper.ShareTarget
    ) = shareController.shareBooking(
        activity,
        bookingInfo,
        shareInfo,
        target,
    )

    // Progress is hidden before the request is made. Only the success path writes shareInfo, so
    // after an error the next share attempt fetches again.
    private fun fetchShareInfo(
        planId: Long,
        onError: () -> Unit,
        onSuccess: (ShareInfo) -> Unit,
    ) {
        scope.launchBlock {
            view?.hideProgress()
            shareInfoRepository.getMainPlanShareInfo(planId).handle(
                {
                    onError()
                },
                { info ->
                    shareInfo = info
                    onSuccess(info)
                }
            )
        }
    }

    private fun isExperimentEnabled(): Boolean =
        experimentManager.isFeatureEnabled(FeatureFlag.PostWeltaNia)

    // WhatsApp share: the attempt is tracked before the share info is known to be available.
    override fun showDialogFragment(activity: FragmentActivity?) {
        trackingService.trackAction(
            AnalyticsEvent.AttemptShare(
                ShareTarget.TICKET_PREVIEW,
                ShareSource.WHATSAPP,
                bookingInfo.purchaseProcessData.purchaseId
            )
        )
        shareFromFragment(activity, ShareHelper.ShareTarget.WHATSAPP)
    }

    // A cash-back reward opens the option dialog with the cart's language tag, and a points reward
    // offers login. No reward shows neither.
    fun showLoyaltyInfo() {
        bookResult.loyaltyReward?.let { reward ->
            val languageTag = bookingInfo.shoppingCart.languageTag
            when (reward) {
                is LoyaltyReward.CashBackReward -> view?.showOptionDialog(reward, languageTag)
                is LoyaltyReward.PointsReward -> view?.showLoginOption(reward)
            }
        }
    }

    fun showTicketCount() {
        view?.showCount(numberTickets)
    }

    // Adds one booking-details entry per ticket, or none when orderUI or its ticket list is null.
    fun showTicketPreviews() {
        orderUI?.tickets?.forEach { view?.showBookingDetails(bookingInfo, it, ShareSource.TICKET_PREVIEW) }
    }

    fun showPriceBreakdown() {
        // The place text depends on whether the session-label feature is enabled. The same flag is
        // passed in showDate.
        view?.showWarning(bookingInfo.shoppingCart.getPlaceText(sessionLabelInfoFeatureChecker.isEnabled()))
    }

    // Giveaways and assigned-seating bookings only show the content area and no price. Every other
    // booking gets a paid amount, plus a strike-through total when a discount applies.
    fun showPriceSummary() {
        if (bookingInfo.isGiveaway || bookingInfo.isAssignedSeating) {
            view?.showContent()
        } else {
            val shoppingCart = bookingInfo.shoppingCart
            var number: Number? = shoppingCart.totalPriceInfo.total.toDouble()
            // The strike-through total is dropped when an installments breakdown exists or nothing
            // was taken off (discount 0.0), so only the single amount shows.
            if (!orderUI?.installmentsBreakdown.isNull() || bookResult.discount == 0.0) {
                number = null
            }
            // The amount paid, the total less the discount. Example: cart total 50.0 with
            // bookResult.discount 20.0 gives 30.0, formatted in the cart's language and currency.
            val remainingAmount = shoppingCart.totalPriceInfo.total - bookResult.discount
            // A formatted installments total, when present, replaces the computed remaining
            // amount.
            val priceFormat: String =
                orderUI?.installmentsBreakdown?.getFormattedTotalPrice()
                    ?: formatCurrency(remainingAmount, shoppingCart.languageTag, shoppingCart.currency)
            view?.let { currentView ->
                val priceText = priceFormat.format(shoppingCart)
                val numText = number?.let {
                    formatCurrency(
                        it,
                        shoppingCart.languageTag,
                        shoppingCart.currency
                    )
                }
                currentView.showPriceInfo(priceText, numText, orderUI)
            }
        }
    }

    fun showEventTitle() {
        view?.showMessage(bookingInfo.purchaseProcessData.title)
    }

    // Hides the keyboard, then looks up the wallet preview by purchase id and order id and stores
    // it. With a preview, the wallet call-to-action is shown; without one, the ticket count is
    // shown instead. showCheckout runs in both cases.
    fun loadWalletPreview() {
        scope.launchBlock {
            view?.hideKeyboard()
            setWalletTicket(
                getWalletPreviewByOrderUseCase.getWalletPreview(
                    bookingInfo.purchaseProcessData.purchaseId,
                    bookResult.orderId.toString()
                )
            )
            walletTicket?.let {
                view?.showPaymentSheet(CTAInfoUI(resourceProvider.getString(R.string.plan_completed__go_to_wallet)))
            } ?: showTicketCount()

            view?.showCheckout()
        }
    }

    // The base class handles the view first, then populateView fills every section.
    override fun onViewCreated(view: OrderTicketView, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        populateView()
    }

    fun setWalletTicket(walletPreview: DorraLioPreview?) {
        walletTicket = walletPreview
    }

    // The transferable flag comes from the first ticket only. It is false when there are no
    // tickets or no orderUI.
    fun sendTrackingEvent() {
        checkoutTrackingManager.trackTicketSelected(
            bookingInfo,
            bookResult.ticketId,
            source,
            purchaseSource,
            orderUI?.tickets?.firstOrNull()?.isTransferable == true,
            trackingInfo,
        )
    }

    // With a wallet preview, this tracks go-to-wallet and opens the wallet summary; otherwise it
    // goes through openTicket.
    override fun showTickets() {
        walletTicket?.let {
            trackingService.trackAction(
                AnalyticsEvent.PurchaseFlowEvent(
                    AnalyticsEvent.PurchaseFlowEvent.PreviewAction.GO_TO_WALLET,
                    bookingInfo,
                    bookResult.ticketId
                )
            )
            view?.showSummary(it)
        } ?: openTicket()
    }

    // Twitter share, tracked as an attempt before sharing.
    override fun showSheet(activity: FragmentActivity?) {
        trackingService.trackAction(
            AnalyticsEvent.AttemptShare(
                ShareTarget.TICKET_PREVIEW,
                ShareSource.TWITTER,
                bookingInfo.purchaseProcessData.purchaseId
            )
        )
        shareFromFragment(activity, ShareHelper.ShareTarget.TWITTER)
    }

    // Shows the close button when the WhatsApp package lookup succeeds and hides the content when
    // it throws. With a null activity no lookup runs and no exception occurs, so the close button
    // is shown.
    override fun showContentFragment(activity: FragmentActivity?) {
        try {
            // Throws when WhatsApp is not installed
            activity?.packageManager?.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
            view?.showCloseButton()
        } catch (e: PackageManager.NameNotFoundException) {
            view?.hideContent()
        }
    }

    // Maps the reward type to its info URL resource. With no reward, nothing is tracked or opened.
    override fun showEmptyState() {
        when (bookResult.loyaltyReward) {
            is LoyaltyReward.CashBackReward -> R.string.loyalty__info__url
            is LoyaltyReward.PointsReward -> R.string.loyalty__points_info__url
            else -> null
        }?.let { typeUrl ->
            trackingService.trackAction(AnalyticsEvent.ShowLoyaltyInfoView(SourceName.SOURCE_TICKET_PREVIEW.sourceName))
            view?.setProgress(typeUrl)
        }
    }

    // Generic share to all targets, tracked as an attempt first.
    override fun showHeaderFragment(activity: FragmentActivity?) {
        trackingService.trackAction(
            AnalyticsEvent.AttemptShare(
                ShareTarget.TICKET_PREVIEW,
                ShareSource.ALL,
                bookingInfo.purchaseProcessData.purchaseId
            )
        )
        shareFromFragment(activity, ShareHelper.ShareTarget.ALL)
    }

    // With the PostWeltaNia flag off, this goes straight to showTickets. With it on, questions are
    // fetched for the order. A successful result that has questions opens the questions step with
    // order and purchase ids instead of the tickets. A failed result or one without questions
    // falls back to showTickets.
    override fun clearFragments() {
        scope.launchBlock {
            if (!isExperimentEnabled()) {
                showTickets()
            } else {
                when (val result =
                    weltaNiaRepository.getWeltaNiaPerOrder(bookResult.orderId)) {
                    is Result.Success -> {
                        if (result.unwrap().hasQuestions()) {
                            view?.showExpiration(
                                bookResult.orderId,
                                bookingInfo.purchaseProcessData.purchaseId
                            )
                        } else {
                            showTickets()
                        }
                    }

                    else -> showTickets()
                }
            }
        }
    }

    // Passes the installments terms URL, or an empty string when there is no installments
    // breakdown or no orderUI.
    override fun showLoading() {
        view?.showTitle(orderUI?.installmentsBreakdown?.termsAndConditionsUrl ?: "")
    }

    // Only records the close action; the view itself is not changed here.
    override fun hideLoading() {
        trackingService.trackAction(
            AnalyticsEvent.PurchaseFlowEvent(
                AnalyticsEvent.PurchaseFlowEvent.PreviewAction.CLOSE,
                bookingInfo,
                bookResult.ticketId
            )
        )
    }

    // Facebook share, tracked as an attempt before sharing.
    override fun showFooterFragment(activity: FragmentActivity?) {
        trackingService.trackAction(
            AnalyticsEvent.AttemptShare(
                ShareTarget.TICKET_PREVIEW,
                ShareSource.FACEBOOK,
                bookingInfo.purchaseProcessData.purchaseId
            )
        )
        shareFromFragment(activity, ShareHelper.ShareTarget.FACEBOOK)
    }

    // Visibility follows whether the shopping cart is finalized.
    override fun isVisible(): Boolean = bookingInfo.isCartFinalized

    fun getWalletTicket(): DorraLioPreview? {
        return walletTicket
    }

    // Sends the cart's add-on items to the view's ticket list.
    fun showPrice() {
        view?.showTicketList(bookingInfo.shoppingCart.addOnItems)
    }

    // Bookings that need 3DS, and giveaways, get the retry view and no date. Otherwise the cart
    // date is formatted with the week-month-day pattern. A non-empty time is appended after " - ",
    // so date D and hour H give "D - H". An empty time, or a time that formats to empty, leaves
    // just D.
    fun showDate() {
        if (bookingInfo.is3dsRequired || bookingInfo.isGiveaway) {
            view?.showRetry()
        } else {
            val dateFormat = dateFormatterUseCase.invoke(R.string.system__week_month_day__format)
            val dateValue = DateValue(bookingInfo.shoppingCart.getDateText(sessionLabelInfoFeatureChecker.isEnabled()))
            var dateText = formatDate(dateValue, dateFormat, feverLogger)

            val timeText = bookingInfo.shoppingCart.getTimeText(sessionLabelInfoFeatureChecker.isEnabled())
            val hourText = if (timeText.isEmpty()) "" else formatHour(timeText, logger = feverLogger)
            if (hourText.isNotEmpty()) {
                dateText = "$dateText - $hourText"
            }
            view?.showSubtitle(dateText)
        }
    }

    fun showTicketBanner() {
        view?.showRetryButton()
    }

    // Shows the purchase notice text as given, with no check for emptiness here.
    fun showNotice() {
        view?.showNotice(bookingInfo.purchaseProcessData.notice)
    }
}
