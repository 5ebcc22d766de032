package com.jalverex.fever.payment.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import processout.ProcessOutApmResolver
import bonojoven.BonoJovenResolver
import app.booking.model.BookingInfo
import cart.ShoppingCartService
import com.jalverex.fever.R
import com.jalverex.fever.data.model.vouchers.response.ApplyDiscountResponse
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.feature.checkout.google.domain.model.PaymentDataRequiredError
import com.jalverex.fever.feature.checkout.google.ui.GooglePayResolver
import com.jalverex.fever.feature.checkout.klarna.domain.exception.KlarnaControlledError
import com.jalverex.fever.feature.checkout.payment.domain.exception.FeverCardPaymentError
import com.jalverex.fever.feature.checkout.payment.domain.exception.PersonalDataRequiredError
import com.jalverex.fever.feature.checkout.processout.domain.model.APMDataRequiredError
import com.jalverex.network.exceptions.RestException
import formatting.PriceFormatter
import klarna.KlarnaHandler
import outcome.Result
import outcome.handleSuspend
import app.payment.tokenization.PaymentMethod
import checkout.payment.errors.CardPaymentErrorMapper
import pricing.PriceCalculator
import app.resources3.ResourceProvider
import app.payments.selection.PaymentSelection
import session.SessionPreferences
import checkout.payment.PurchaseTrackingUseCase
import app.remote.api.VoucherApi

/**
 * The fragment and price calculator are lateinit, so every payment and voucher path expects both
 * to be set first or it throws.
 */
class PaymentViewModel(
    val bookingInfo: BookingInfo,
    private val appPreferences: SessionPreferences,
    internal val voucherRepository: VoucherApi,
    internal val purchaseFlowRepository: ShoppingCartService,
    private val googlePayLauncher: GooglePayResolver,
    private val bonoJovenResolver: BonoJovenResolver,
    private val analytics: ProcessOutApmResolver,
    private val klarnaHandler: KlarnaHandler,
    internal val resources: ResourceProvider,
    private val purchaseTrackingUseCase: PurchaseTrackingUseCase,
) : ViewModel() {

    internal var voucherCode: String? = null
    private var appliedDiscount: ApplyDiscountResponse? = null
    private var discountPending = false

    lateinit var fragment: SummaryFragment
        private set
    private lateinit var priceCalculator: PriceCalculator

    internal val paymentVisibility = MutableLiveData<PaymentVisibility>()
    private val checkoutState = MutableLiveData<SummaryState>()
    private val purchaseTermsVisibility = MutableLiveData<PurchaseTermsVisibility>()

    private suspend fun processPayment(paymentMethod: PaymentMethod) {
        // The total is read once before preparing, so the same amount goes to the preparation call
        // and to the error handler even if the calculator changes meanwhile.
        val amountToPay = priceCalculator.totalPrice
        when (val result = preparePayment(bookingInfo, paymentMethod, amountToPay, voucherCode)) {
            is Result.Success -> onPaymentPrepared(result.data, paymentMethod)
            is Result.Error -> handleBookingError(result, paymentMethod, amountToPay)
        }
    }

    private fun getBookingId(): String = bookingInfo.country

    private suspend fun loadRecommendedVoucher() {
        val state = currentCheckoutState()
        setPaymentState(state.copy(isVoucherLoading = true))
        val recommended = voucherRepository.getRecommendedVoucherByCartId(
            cartId = bookingInfo.shoppingCart.cartId
        )
        // A recommended voucher is applied only when the response marks it for auto-apply; a
        // missing voucher or a false flag leaves the code untouched, but the loading flag is still
        // reset below.
        recommended.recommendedVoucher?.let { voucher ->
            if (recommended.autoApply) {
                applyVoucherCode(voucher.code)
            }
        }
        // Re-reads the state instead of reusing the snapshot taken before the call, so changes
        // published while the voucher was applied are kept and only the loading flag is cleared.
        setPaymentState(currentCheckoutState().copy(isVoucherLoading = false))
    }

    /**
     * Returns a title resource id paired with a ready message string; a null exception takes the
     * generic branch and gets the default title with the generic message.
     */
    private fun mapErrorToMessage(ex: RestException?): Pair<Int, String> =
        when (ex) {
            is FeverCardPaymentError -> {
                // Card payment errors get both title and message from the mapper, so the server
                // text is ignored for this type.
                val paymentError = CardPaymentErrorMapper.toErrorType(ex)
                val title = paymentError.titleResId
                val msg   = resources.getString(paymentError.messageResId)
                title to msg
            }
            else -> {
                // A server-supplied user error wins over the generic text; the generic string is
                // used only when the exception, its error or the user error is null.
                val msg = ex?.error?.userError
                    ?: resources.getString(R.string.generic__error__message)
                R.string.purchase__error__default_error__title to msg
            }
        }

    /**
     * Success joins the pending job, and failures go to a handler that also receives the original
     * exception.
     */
    private suspend fun handleApmDataRequired(exception: APMDataRequiredError) {
        val result = analytics.resolve(
            source = fragment,
            paymentMethod = exception.paymentMethod,
            successUrl = exception.url
        )

        result.handleSuspend(
            onSuccess = JobJoinCoroutine(this),
            onError = ApmErrorHandler(this, exception)
        )
    }

    private suspend fun handlePersonalDataRequired(exception: PersonalDataRequiredError) {
        // The in-progress flag is cleared before handing off to the external personal data flow,
        // so the screen is not stuck busy while the user fills it in.
        setPurchaseInProgress(false)
        bonoJovenResolver.resolve(
            source = fragment,
            paymentMethod = exception.paymentMethod
        ).handleSuspend(
            onSuccess = PriceCalculationCoroutine(this),
        )
    }

    private suspend fun handlePaymentDataRequired(exception: PaymentDataRequiredError) {
        // The in-progress flag is cleared before the Google Pay sheet opens; a successful result
        // restarts price calculation instead of resuming the earlier attempt.
        setPurchaseInProgress(false)
        val requestCode = exception.paymentMethod
        val paymentDataRequest = exception.paymentDataRequest
        googlePayLauncher.requestPayment(
            source = fragment,
            requestCode = requestCode,
            paymentDataRequest = paymentDataRequest
        ).handleSuspend(
            onSuccess = PriceCalculationStartLambda(this),
            onError = GooglePayErrorCoroutine(this)
        )
    }

    // Falls back to a zero-priced state while nothing has been published yet
    private fun currentCheckoutState() = checkoutState.value ?: SummaryState(
        PriceFormatter.format(0.0, createCheckoutSummary()),
        PriceFormatter.format(0.0, createCheckoutSummary()),
        false,
        paymentState = SummaryState.PaymentState.Idle,
        isVoucherCodeInputVisible = false,
        isVoucherLoading = false,
        areCalendarActionsVisible = bookingInfo.showCalendarActions,
    )

    private fun getPlan(): Plan = bookingInfo.planInfo.plan

    private suspend fun handleKlarnaError(
        klarnaPaymentMethod: PaymentSelection.Klarna,
        exception: KlarnaControlledError,
    ) {
        when (exception) {
            is KlarnaControlledError.KlarnaRequiredEmailError -> {
                // The in-progress flag is dropped only for the email request; the confirm branch
                // below leaves it set because it continues the same purchase.
                setPurchaseInProgress(false)
                klarnaHandler.requestEmail(
                    source = fragment,
                    paymentMethod = klarnaPaymentMethod,
                    description = R.id.payment_selector_compose_content
                )
                    .handleSuspend(
                        onSuccess = PriceCalculationRetryLambda(this),
                    )
            }

            is KlarnaControlledError.KlarnaRequiredConfirmError -> {
                val klarnaResponse = exception.klarnaData
                klarnaHandler.confirmPayment(
                    source = fragment,
                    paymentMethod = klarnaPaymentMethod,
                    klarnaResponse = klarnaResponse
                )
                    .handleSuspend(
                        onSuccess = AwaitJobLambda(this),
                        onError = RestErrorHandlerLambda(this, klarnaPaymentMethod),
                    )
            }

            else -> return
        }
    }
}
