package com.jalverex.fever.payment.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.booking.model.BookingInfo
import checkout2.BookResult
import com.jalverex.fever.R
import com.jalverex.fever.feature.checkout.google.domain.model.PaymentDataRequiredError
import com.jalverex.fever.feature.checkout.klarna.domain.exception.KlarnaControlledError
import com.jalverex.fever.feature.checkout.jalvenex.domain.exception.JalvenexPurchaseState
import com.jalverex.fever.feature.checkout.payment.domain.exception.ConfirmShouldSkipBookError
import com.jalverex.fever.feature.checkout.payment.domain.exception.PersonalDataRequiredError
import com.jalverex.fever.feature.checkout.payment.domain.exception.ThreeDSRequiredError
import com.jalverex.fever.feature.checkout.payment.domain.exception.UserInfoRequiredError
import com.jalverex.fever.feature.checkout.payu.domain.exception.PayUPurchaseState
import com.jalverex.fever.feature.checkout.phonepe.domain.exception.PhonePeError
import com.jalverex.fever.feature.checkout.pix.domain.exception.PixError
import com.jalverex.fever.feature.checkout.processout.domain.model.APMDataRequiredError
import com.jalverex.fever.feature.checkout.stripe.domain.model.StripePaymentMethod
import com.jalverex.fever.feature.checkout.stripeelements.domain.exception.StripeElementsRequiredConfirm
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import jalvenex.JalvenexSDKInitializer
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod.Card as CardPaymentMethod
import paymentmethod.PaymentMethod2
import paymentmethod.toPaymentProvider
import paymentmethod.toPaymentType
import pricing.PriceCalculator
import purchase.PurchaseManagementUseCase
import checkout.payment.PurchaseTrackingUseCase
import app.resources3.ResourceProvider
import results.Result
import session.SessionPreferences
import analytics6.PurchaseTracker
import ui.purchase.RendererSelector

class PaymentViewModel(
    private val bookingInfo: BookingInfo,
    private val appPreferences: SessionPreferences,
    private val checkoutSubmitter: PurchaseTracker,
    private val animationFactory: RendererSelector,
    private val purchaseManagementUseCase: PurchaseManagementUseCase,
    private val resources: ResourceProvider,
    private val purchaseTrackingUseCase: PurchaseTrackingUseCase,
    private val jalvenexSDKInitializer: JalvenexSDKInitializer,
) : ViewModel() {

    private var voucherCode: String? = null

    private lateinit var priceCalculator: PriceCalculator

    private val uiState = MutableLiveData<PaymentUiState>()

    /**
     * Routes a failed booking to the handler for its error type, or shows a generic error.
     * avoidRetry stops the 3DS and payment-data branches from running again, so a retry that fails
     * the same way cannot loop.
     */
    private suspend fun handleBookingResult(
        result: Result.Error<*>,
        paymentMethod: PaymentMethod2?,
        amountToPay: Number,
        avoidRetry: Boolean = false,
    ) {
        // Resets the UI to Idle before any branch, so the loading state never outlives the failed
        // attempt, even when a branch starts another request.
        uiState.value = PaymentUiState.Idle
        val exception = result.exception
        // Error code 803 is reported with the message returned by the server
        if (exception?.feverError?.code == 803) {
            val message = result.message
            // A null server message becomes an empty string, so the blocking error and the error
            // handling still run.
            postEffect(SummaryAction.ShowBlockingError(message ?: ""))
            handleBookingError(exception, paymentMethod, message ?: "")
            return
        }
        when {
            // Retries the payment with the method and captcha token carried by the exception, not
            // the ones first passed in.
            exception is ThreeDSRequiredError && !avoidRetry ->
                processPayment(exception.paymentMethod, amountToPay, exception.captchaToken)
            exception is PaymentDataRequiredError && !avoidRetry -> handlePaymentDataRequired(exception)
            exception is APMDataRequiredError -> handleApmDataRequired(exception)
            exception is PersonalDataRequiredError -> handlePersonalDataRequired(exception)
            exception is PixError -> handlePixError(exception)
            exception is UserInfoRequiredError -> handleUserInfoRequired(exception)
            // join() suspends until polling completes, so the caller's cleanup, such as clearing
            // the in-progress flag in processBooking, runs only after the polled result is
            // handled.
            exception is ConfirmShouldSkipBookError -> startPaymentPolling().join()
            exception is KlarnaControlledError ->
                handleKlarnaError(paymentMethod as StripePaymentMethod.Klarna, exception)
            exception is StripeElementsRequiredConfirm ->
                confirmStripeElements(paymentMethod as StripePaymentMethod.StripePaymentElement, exception)
            exception is PayUPurchaseState -> onPurchaseState(exception)
            exception is PhonePeError -> handlePhonePeError(exception)
            exception is JalvenexPurchaseState -> handleJalvenexState(exception)
            else -> {
                // Only the generic branch clears the in-progress flag here; the other branches
                // leave it to their handlers or to the caller.
                setPurchaseInProgress(false)
                val (title, message) = mapErrorToMessage(exception)
                postEffect(SummaryAction.ShowError(title, message))
                handleBookingError(exception, paymentMethod, message)
            }
        }
    }

    private fun showError(
        title: Int = R.string.purchase__error__default_error__title,
        message: String? = null,
    ) {
        // With no message, falls back to the generic error text from resources.
        val errorMessage = message ?: resources.getString(R.string.generic__error__message)
        postEffect(SummaryAction.ShowError(title, errorMessage))
    }

    private fun handleBookingSuccess(book: BookResult, paymentMethod: PaymentMethod2?) {
        // The renderer is picked from the booking id and the card brand config; methods that are
        // not cards pass null.
        val animationRenderer = animationFactory.select(
            bookingId,
            (paymentMethod as? CardPaymentMethod)?.brandConfig,
        )
        trackPaymentResult(book.totalPrice, book.paidPrice, book.loyaltyReward, paymentMethod)
        postEffect(
            SummaryAction.ShowAnimatedResult(
                outcome = BookingOutcome.BookSuccess(book),
                animationRenderer = animationRenderer,
            ),
        )
    }

    private fun List<PaymentMethod2>.containsNoCardMethod(): Boolean =
        none { it is CardPaymentMethod }

    // Collects the polled payment results until the flow completes
    private fun startPaymentPolling(): Job = viewModelScope.launch {
        flow(PaymentPollingCoroutine(this@PaymentViewModel, null))
            .flowOn(ioDispatcher)
            .distinctUntilChanged()
            .collect(PaymentResultCollector(this@PaymentViewModel, this))
    }

    private suspend fun processBooking() {
        // The flag is set before any work and cleared at the end on both the success and error
        // paths. An exception thrown in between would leave it set.
        setPurchaseInProgress(true)
        val paymentMethod = currentCheckoutState().paymentMethod
        // The total is read once, so the same amount goes to createBooking and to a 3DS retry.
        val price = priceCalculator.totalPrice
        val result = createBooking(bookingInfo, paymentMethod, price, voucherCode)
        if (result is Result.Success) {
            handleBookingSuccess(result.data, paymentMethod)
        } else if (result is Result.Error) {
            handleBookingResult(result, paymentMethod, price)
        }
        setPurchaseInProgress(false)
    }

    private fun launchPurchaseCheck(): Job = viewModelScope.launch {
        checkPurchaseStatus()
    }

    private suspend fun checkPurchaseStatus() {
        val paymentMethod = currentCheckoutState().paymentMethod
        // External methods are submitted to their provider instead of creating a booking directly;
        // a null method always goes to processBooking.
        if (paymentMethod != null && paymentMethod.isExternalMethod()) {
            setPurchaseInProgress(true)
            submitPaymentMethod(paymentMethod)
        } else {
            processBooking()
        }
    }

    private fun cancelPaymentTimer() {
        jalvenexSDKInitializer.cancel()
    }

    private fun trackPurchaseAttempt() {
        val paymentMethod = currentCheckoutState().paymentMethod
        checkoutSubmitter.trackPurchase(
            bookingInfo,
            voucherCode,
            paymentMethod.toPaymentType(),
            paymentMethod?.id,
            paymentMethod?.toPaymentProvider().toString(),
            (paymentMethod as? CardPaymentMethod)?.brandConfig,
        )
    }
}
