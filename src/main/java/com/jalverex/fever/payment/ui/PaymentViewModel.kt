package com.jalverex.fever.payment.ui

import checkout2.BookResult
import com.jalverex.fever.R
import com.jalverex.fever.data.model.vouchers.response.ApplyDiscountResponse
import com.jalverex.fever.feature.checkout.google.domain.model.GooglePayErrorException
import com.jalverex.fever.feature.checkout.processout.domain.model.APMDataRequiredError
import com.jalverex.fever.feature.checkout.processout.domain.model.BaseAPMError
import com.jalverex.fever.loyalty.model.LoyaltyBenefitPreview
import com.jalverex.network.exceptions.RestException
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import app.payment.tokenization.PaymentMethod
import app.network.result.Result
import app.network.result.handle

class PaymentViewModel {

    private inner class PaymentSuccessHandler(private val scope: CoroutineScope) {

        /**
         * A null result cancels nothing, so the collecting scope keeps running and waits for the
         * next emission.
         */
        fun onSuccess(bookResult: BookResult?) {
            bookResult?.let {
                onBookResultSuccess(it, null)
                // Cancelling the scope stops the collection once a booking result has arrived, so
                // no later result is handled again.
                scope.cancel()
            }
        }
    }

    private inner class PaymentFailureHandler(private val scope: CoroutineScope) {

        fun onFailure(error: RestException?) {
            // The purchase flag is cleared before cancelling, so the UI leaves the in-progress
            // state even though collection ends here.
            setPurchaseInProgress(false)
            scope.cancel()
        }
    }

    private inner class JobJoinCoroutine {
        suspend operator fun invoke(paymentMethod: PaymentMethod) {
            purchaseJob.join()
        }
    }

    /**
     * One collector handles every emitted result; success and failure each cancel the scope, so
     * the first non-null result ends collection.
     */
    private inner class PaymentResultCollector(private val scope: CoroutineScope) :
        FlowCollector<Result<BookResult>> {
        override suspend fun emit(value: Result<BookResult>) {
            collectResult(value)
        }

        private suspend fun collectResult(bookResult: Result<BookResult>) {
            bookResult.handle(
                onFailure = PaymentFailureHandler(scope)::onFailure,
                onSuccess = PaymentSuccessHandler(scope)::onSuccess
            )
        }
    }

    // Polls the booking result every 3 seconds and sends each one to the channel
    private inner class PaymentPollingCoroutine {
        suspend fun ProducerScope<Result<BookResult>>.invoke() {
            // The first poll also waits 3 seconds, so a result is never requested right after the
            // booking starts.
            delay(3.toDuration(DurationUnit.SECONDS))
            // The loop has no exit of its own and runs until the producer's scope is cancelled,
            // for example by a handler above.
            while (true) {
                val bookResult = priceMapper.map(bookingInfo)
                send(bookResult)
                delay(3.toDuration(DurationUnit.SECONDS))
            }
        }
    }

    private inner class PriceCalculationCoroutine {
        suspend operator fun invoke(paymentMethod: PaymentMethod) {
            // The purchase flag is set before the price is computed, so the UI blocks a second
            // purchase while this call is pending.
            setPurchaseInProgress(true)

            val price = priceCalculator.calculateTotal()
            when (val calculatePriceResult =
                calculatePrice(bookingInfo, paymentMethod, price, voucherCode)) {
                is Result.Success -> {
                    onBookResultSuccess(calculatePriceResult.data, paymentMethod)
                }
                is Result.Error -> {
                    handlePriceCalculationError(
                        calculatePriceResult,
                        paymentMethod,
                        price
                    )
                }
            }
        }
    }

    private inner class ApmErrorHandler(private val error: APMDataRequiredError) {
        suspend operator fun invoke(restError: RestException?) {
            setPurchaseInProgress(false)
            // Only APM errors show a message and report a booking error; any other error is only
            // tracked.
            if (restError is BaseAPMError.APMError) {
                val message = stringProvider.getString(
                    R.string.generic__error__message
                )
                emitEffect(SummaryAction.ShowError(errorMessage = message))
                onBookingError(restError, error.paymentMethod, message)
            }
            // Tracking runs for every error; a null error is tracked with empty class name and
            // message.
            onTrackingError(
                error.paymentMethod,
                restError?.javaClass?.simpleName ?: "",
                restError?.message ?: "",
            )
        }
    }

    private inner class GooglePayErrorCoroutine {
        suspend operator fun invoke(restError: RestException?) {
            // The payment method is read from the current state, not from the error.
            val paymentMethod = summaryState.paymentMethod
            if (restError is GooglePayErrorException) {
                val error = stringProvider.getString(R.string.generic__error__message)
                emitEffect(SummaryAction.ShowError(errorMessage = error))
                onBookingError(restError, paymentMethod, error)
            }

            onTrackingError(
                paymentMethod,
                restError?.javaClass?.simpleName ?: "",
                restError?.message ?: "",
            )
        }
    }

    private inner class DismissHandler {
        fun onDismiss(e: RestException?) {
            // Any failure while loading the preview falls back to no reward instead of showing an
            // error.
            onLoyaltyBenefitSelected(SummaryState.Reward.NoReward)
        }
    }

    private inner class BenefitPreviewHandler {
        fun onBenefitPreview(benefitPreview: LoyaltyBenefitPreview) {
            onLoyaltyBenefitSelected(onLoyaltyPreviewMapped(benefitPreview))
        }
    }

    private inner class CountdownCollector : FlowCollector<Duration> {
        override suspend fun emit(value: Duration) {
            updateCountdown(value)
        }

        private suspend fun updateCountdown(duration: Duration) {
            duration.toComponents { minutes, seconds, _ ->
                onPaymentStateChanged(summaryState.copy(countdown = minutes.toInt() to seconds))
            }
            // Reaching zero whole seconds clears the state; for 0.9 seconds left the countdown
            // shows 0:00 and the state is cleared.
            if (duration.inWholeSeconds == 0L) {
                emitEffect(SummaryAction.ClearState)
            }
        }
    }

    private inner class ApplyDiscountHandler(private val voucherCode: String) {

        fun onDiscountApplied(response: ApplyDiscountResponse) {
            applyVoucher(response, voucherCode)
        }
    }

    private inner class VoucherTokenErrorHandler {
        fun handleError(e: RestException?) {
            val error = stringProvider.getString(R.string.summary_screen__apply_voucher__token_error)
            emitEffect(SummaryAction.ShowErrorMessage(error))
            // No payment method is passed because the voucher error is not tied to one.
            onBookingError(e, paymentMethod = null, errorMessage = error)
        }
    }

    private inner class ToggleStateObserver(initialValue: Boolean) :
        ObservableProperty<Boolean>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            // The two flags are always opposite: while a purchase is in progress the summary
            // cannot be purchased again.
            onPaymentStateChanged(summaryState.copy(isPurchasable = !newValue, isPurchaseInProgress = newValue))
        }
    }
}
