package com.jalverex.fever.payment.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalverex.fever.data.model.vouchers.response.ApplyDiscountResponse
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod
import com.jalverex.fever.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.payment.tokenization.InstallmentPlan
import app.payment.tokenization.PaymentMethod
import app.network.result.Result
import checkout.payment.PurchaseTrackingUseCase
import app.booking.model.BookingInfo
import analytics.AnalyticsTracker
import i40.PriceFormatter
import ns.PixData
import op.PaymentRepository
import processout.ProcessOutApmResolver
import app.payment.userinfo.RequestUserInfoResolver
import app.tracking.events.AnalyticsEvent
import t20.PriceCalculator
import t20.PriceCalculatorFactory
import analytics6.PurchaseTracker
import vt.PaymentService
import app.resources3.ResourceProvider
import com.jalverex.webview.utils.Event as Resource
import gs0.CoroutineContextProvider

class PaymentViewModel(
    private val checkoutDetail: BookingInfo,
    private val eventBus: AnalyticsTracker,
    private val checkoutSubmitterProvider: PurchaseTracker,
    private val analytics: ProcessOutApmResolver,
    private val priceCalculatorFactory: PriceCalculatorFactory,
    private val fetchAdditionalInfoRequest: RequestUserInfoResolver,
    private val paymentMethodRepository: PaymentRepository,
    private val remoteConfig: PaymentService,
    private val resources: ResourceProvider,
    private val purchaseTrackingUseCase: PurchaseTrackingUseCase,
    private val dispatchersProvider: CoroutineContextProvider,
) : ViewModel() {

    private val _loadingState = MutableLiveData<PaymentVisibility>()
    private val _checkoutState = MutableLiveData<PaymentViewState>()
    private val _summaryActions = MutableLiveData<Resource<SummaryAction>>()
    private val _buttonState = MutableLiveData<PaymentViewState.Reward>()
    private val _dialog = MutableLiveData<PurchaseTermsVisibility?>()

    /**
     * Must be set by updatePriceCalculator before any calculateTotal call, otherwise reading it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var priceCalculator: PriceCalculator
    private var voucherCode: String? = null
    private var appliedDiscount: ApplyDiscountResponse? = null

    /**
     * Selecting and refreshing both run the same handler; each call starts its own coroutine and
     * returns its Job.
     */
    fun selectPaymentMethod(paymentMethod: PaymentMethod): Job = viewModelScope.launch {
        onPaymentMethodSelected(paymentMethod)
    }

    fun refreshPaymentMethod(paymentMethod: PaymentMethod): Job = viewModelScope.launch {
        onPaymentMethodSelected(paymentMethod)
    }

    /**
     * A loyalty discount replaces any voucher: the voucher code is cleared and the calculator is
     * rebuilt before the total is tracked, so the event carries the discounted total.
     */
    fun applyDiscount(response: ApplyDiscountResponse, pointsApplied: Int) {
        appliedDiscount = response
        voucherCode = null
        updatePriceCalculator(getCheckoutSummary(), appliedDiscount)
        eventBus.trackAction(
            AnalyticsEvent.PointsApplied(checkoutDetail, priceCalculator.calculateTotal(), pointsApplied),
        )

        viewModelScope.launch {
            onApplyDiscount(response, PaymentViewState.DiscountType.LOYALTY_POINTS)
        }
    }

    /**
     * Errors are cleared first so a blocked or voucher-missing submit shows only the current
     * reason.
     */
    fun submitPayment() {
        clearErrors()
        if (isCheckoutBlocked()) {
            return
        }
        if (hasRequiredVoucher()) {
            showError(
                R.string.purchase__error__required_voucher__title,
                resources.getString(R.string.purchase__error__required_voucher__description),
            )
            return
        }

        // The payment view is hidden before tracking and booking start, so a second tap cannot act
        // on a visible form while the coroutine runs.
        _loadingState.value = PaymentVisibility.PaymentHidden
        viewModelScope.launch {
            // The purchase is tracked before the booking starts, both inside one coroutine, so
            // they always run in that order.
            purchaseTrackingUseCase.trackPurchase()
            startBookingBridge()
        }
    }

    fun onSummaryResult(summaryResult: BookingOutcome) {
        postEffect(SummaryAction.ShowSummaryResult(summaryResult))
    }

    /**
     * When the terms are not shown, the call does nothing.
     */
    fun setLoyaltyEnabled(enabled: Boolean) {
        // Only the visible purchase terms get their checked state updated
        (purchaseTermsState.value as? PurchaseTermsVisibility.TermsShown)?.let {
            // Setting the checked state also clears any terms error shown earlier.
            _dialog.value = it.copy(it.purchaseTermsUiState.copy(isChecked = enabled, showError = false))
        }
    }

    /**
     * Applies the configured installment plan to the currently selected card installment
     * payment method and recalculates the final price.
     *
     * @param cardPlanItem that has been configured by the user
     */
    fun onListaPlanItemConfigured(cardPlanItem: InstallmentPlan?) {
        // Throws ClassCastException unless the current payment method is a
        // ProcessOutPaymentMethod.CardInstallment, so this must only be called while a card
        // installment method is selected.
        val updatedPlanItem = (currentCheckoutState().paymentMethod as ProcessOutPaymentMethod.CardInstallment)
            .copy(selectedInstallmentPlan = cardPlanItem)

        // The calculator is rebuilt with the updated plan before the total is read below, so the
        // displayed final price already reflects the chosen installments.
        updatePriceCalculator(getCheckoutSummary(), appliedDiscount, updatedPlanItem)

        setPaymentState(
            currentCheckoutState().copy(
                finalPrice = PriceFormatter.format(
                    priceCalculator.calculateTotal(),
                    getCheckoutSummary(),
                ),
                paymentMethod = updatedPlanItem,
            ),
        )

        viewModelScope.launch {
            refreshPaymentOptions()
        }

        // A null plan still updates state and price but sends no installment tracking event.
        if (cardPlanItem != null) {
            checkoutSubmitterProvider.trackInstallmentPlanSelected(checkoutDetail, updatedPlanItem.id, cardPlanItem)
        }
    }

    fun reloadCheckout(): Job = viewModelScope.launch {
        // Voucher and discount are reset before the automatic discount is requested, so a failed
        // request leaves the checkout without any discount.
        voucherCode = null
        appliedDiscount = null
        setPaymentState(currentCheckoutState().copy(isPaymentMethodSelected = false, screenLoading = true))

        val discountResult = voucherApi.applyAutomaticDiscount(checkoutDetail.checkout.id)
        // On failure only the loading flag is cleared; the price, payment method and checkout
        // status keep their previous values.
        if (discountResult !is Result.Success) {
            setPaymentState(currentCheckoutState().copy(screenLoading = false))

            return@launch
        }

        // The previously selected method is rechecked, and the result may be null, in which case
        // the screen shows no method as selected.
        val checkoutSelectedPaymentMethod = currentCheckoutState().paymentMethod?.let {
            checkPaymentMethodAvailability(it)
        }
        updatePriceCalculator(getCheckoutSummary(), appliedDiscount, checkoutSelectedPaymentMethod)
        setPaymentState(
            currentCheckoutState().copy(
                finalPrice = PriceFormatter.format(priceCalculator.calculateTotal(), getCheckoutSummary()),
                isPaymentMethodSelected = checkoutSelectedPaymentMethod != null,
                paymentMethod = checkoutSelectedPaymentMethod,
                checkoutStatus = PaymentViewState.CheckoutStatus.Ready,
            ),
        )
        // Loading is cleared only after payment options have been refreshed, so the screen stays
        // in its loading state for the whole reload.
        refreshPaymentOptions()
        setPaymentState(currentCheckoutState().copy(screenLoading = false))
    }

    fun startPixPayment(
        fragment: Fragment,
        pixData: PixData,
    ) {
        // The plan selection is tracked before the payment intent is fetched for the checkout
        // reference and PIX code, both in the same coroutine.
        viewModelScope.launch {
            getTrackingEvents().planSelectionProperties(
                fragment,
                checkoutDetail,
                pixData,
                PriceFormatter.format(priceCalculator.calculateTotal(), getCheckoutSummary()),
            )
            getCancelPixCodeUseCase().fetchPaymentIntent(
                checkoutDetail.checkout.reference,
                pixData.code,
            )
        }
    }

    fun removeLoyaltyPoints() {
        postEffect(SummaryAction.ShowDiscountApplied(checkoutDetail, appliedDiscount))
    }

    fun openSummary() {
        postEffect(
            SummaryAction.ShowSummaryResult(
                BookingOutcome.SoldOut(
                    checkoutDetail.checkout.plan.id,
                ),
            ),
        )
    }
}
