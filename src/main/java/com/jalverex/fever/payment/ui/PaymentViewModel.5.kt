package com.jalverex.fever.payment.ui

import analytics.AnalyticsTracker
import analytics.PropertyName
import androidx.lifecycle.ViewModel
import app.booking.model.BookingInfo
import checkout.payment.PurchaseTrackingUseCase
import com.jalverex.fever.R
import com.jalverex.fever.feature.checkout.jalvenex.domain.exception.JalvenexPurchaseState
import com.jalverex.fever.feature.checkout.payment.domain.exception.ConfirmShouldSkipBookError
import com.jalverex.fever.feature.checkout.payment.domain.exception.ThreeDSCanceledError
import com.jalverex.fever.feature.checkout.payment.domain.exception.UserInfoRequiredError
import com.jalverex.fever.feature.checkout.phonepe.domain.exception.PhonePeError
import com.jalverex.fever.feature.checkout.pix.domain.exception.PixError
import com.jalverex.fever.feature.checkout.stripeelements.domain.exception.StripeElementsRequiredConfirm
import com.jalverex.fever.feature.checkout.stripeelements.presentation.exception.StripeElementsException
import experiment.ExperimentManager
import extensions.isNull
import app.exchange.FeatureFlag
import kotlin.properties.Delegates
import app.booking2.LoyaltyBenefitPreviewSource
import navigation.TrackingEvents
import app.payment.tokenization.AvailablePaymentMethodsInfo
import payment.PaymentMethod2
import checkout2.BookResult
import app.payment.tokenization.PaymentMethod
import app.resources3.ResourceProvider
import results.Result
import results.handle
import results.handleSuspend
import app.payments.selection.PaymentSelection
import service.PaymentService
import session.SessionPreferences
import analytics6.PixShow
import app.payment.userinfo.RequestUserInfoResolver

class PaymentViewModel constructor(
    private val bookingInfo: BookingInfo,
    private val appPreferences: SessionPreferences,
    private val fetchLoyaltyReward: LoyaltyBenefitPreviewSource,
    private val eventBus: AnalyticsTracker,
    private val featureFlags: ExperimentManager,
    private val navigator: TrackingEvents,
    private val requestUserInfoResolver: RequestUserInfoResolver,
    private val paymentService: PaymentService,
    private val resources: ResourceProvider,
    private val purchaseTrackingUseCase: PurchaseTrackingUseCase
) : ViewModel() {

    private var discountPending: Boolean = false
    private var voucherCode: String? = null

    private lateinit var fragment: SummaryFragment

    private var purchaseInProgress by Delegates.observable(false) { _, _, _ -> }

    /**
     * Only ConfirmationRequired needs action. It passes the cart currency and the total amount, as
     * text, to the Jalvenex confirmation step. Every other state is ignored.
     */
    private fun handleJalvenexState(state: JalvenexPurchaseState) = when (state) {
        is JalvenexPurchaseState.ConfirmationRequired -> postEffect(
            SummaryAction.ResolvePaymentMethodAction.ResolveJalvenexPaymentMethod(
                jalvenexCard = state.paymentMethod,
                paymentIntent = state.paymentIntent,
                region = state.merchantInfo,
                currency = bookingInfo.shoppingCart.currency,
                totalAmount = bookingInfo.shoppingCart.totalPriceInfo.amount.toString()
            )
        )
        else -> Unit
    }

    private fun handlePhonePeError(error: PhonePeError) {
        when (error) {
            is PhonePeError.ConfirmationRequired -> postEffect(
                SummaryAction.ResolvePaymentMethodAction.ResolvePhonePePaymentMethod(
                    paymentMethod = error.paymentMethod,
                    redirectUrl = error.redirectUrl
                )
            )
            else -> Unit
        }
    }

    private suspend fun handleConfirmationError(
        paymentMethod: PaymentMethod2,
        error: Result.Error<*>
    ) {
        when (val exception = error.exception) {
            is ThreeDSCanceledError -> Unit
            is ConfirmShouldSkipBookError -> createPurchaseJob().join()
            else -> {
                val (intValue, message) = mapErrorToMessage(exception)
                postEffect(SummaryAction.ShowError(intValue, message))
                handleBookingError(exception, paymentMethod, message)
                trackPaymentError(
                    paymentMethod = paymentMethod,
                    errorName = "ThreeDSError",
                    message = PropertyName.THREE_D_SECURE_ERROR.propertyName
                )
            }
        }
    }

    private fun handlePixError(error: PixError) {
        when (error) {
            is PixError.PIXNextActionError -> {
                // The flag is cleared before the purchase job starts and the PIX next action is
                // shown. The job is started but not awaited, so the PIX screen is posted at once.
                purchaseInProgress = false
                createPurchaseJob()
                postEffect(SummaryAction.ShowPixNextAction(error.pixData))
            }
            is PixError.PIXNoEmailError -> {
                eventBus.trackAction(PixShow(isOnline = false, cartId = 0))
                // The purchase is stopped here so that the user can enter an email and then start
                // a new one.
                purchaseInProgress = false
                navigator.requestEmail(fragment)
            }
        }
    }
    private suspend fun handlePaymentSuccess(
        paymentMethod: PaymentMethod2,
        amountToPay: Number
    ) {
        val result = createBooking(
            bookingInfo = bookingInfo,
            paymentMethod = paymentMethod,
            amountToPay = amountToPay,
            voucherCode = voucherCode
        )

        when (result) {
            is Result.Success<*> -> {
                val bookResult = result.data as BookResult
                // The payment method comes from the current checkout state, not from the
                // parameter. The two can differ if the selection changed while booking.
                onBookResultSuccess(bookResult, currentCheckoutState().paymentMethod)
            }

            is Result.Error -> {
                // The final true is passed only from this post-payment path, which sets it apart
                // from other booking errors.
                handleBookingResult(result, paymentMethod, amountToPay, true)
            }
        }
    }

    private suspend fun confirmStripeElements(
        paymentMethod: PaymentSelection.StripePaymentElement,
        ex: StripeElementsRequiredConfirm
    ) {
        // Cleared before the voucher call so a failure leaves no purchase marked as running. It is
        // set back to true only when the call succeeds, right before the purchase job starts.
        purchaseInProgress = false

        paymentService.applyVoucher(ex.paymentIntent.clientSecret)
            .onSuccess {
                purchaseInProgress = true
                // Waits for the purchase job to finish so this function returns only after the
                // booking attempt is over.
                createPurchaseJob().join()
            }.onFailure { error ->
                purchaseInProgress = false

                if (error is StripeElementsException.StripeElementsGeneralException) {
                    resources.getString(R.string.generic__error__message).let { message ->
                        postEffect(SummaryAction.ShowError(message = message))
                        // Only the general Stripe Elements failure shows an error to the user and
                        // marks the booking as failed; any other failure is still tracked below
                        // but shows nothing.
                        handleBookingError(error, paymentMethod, message)
                    }
                }

                trackPaymentError(paymentMethod, error::class.java.simpleName, error.message ?: "")
            }
    }

    private suspend fun restoreLastPaymentMethod(
        lastPaymentMethod: AvailablePaymentMethodsInfo.LastPaymentMethod?,
        paymentMethods: List<PaymentMethod2>
    ) {
        // When there is no last method and every method is a card, nothing is preselected.
        // Otherwise the first method is chosen, or null if the list is empty.
        if (lastPaymentMethod.isNull() && allAreCardMethods(paymentMethods)) {
            processPaymentMethod(null)
        } else {
            processPaymentMethod(paymentMethods.firstOrNull())
        }
    }

    private suspend fun handleUserInfoRequired(ex: UserInfoRequiredError) {
        // Cleared before the user-info flow so the purchase can run again when PaymentResumeLambda
        // resumes it on success.
        purchaseInProgress = false
        val paymentMethod = ex.paymentMethod
        val plan = bookingInfo.purchaseProcessData.plan
        val country = bookingInfo.country

        requestUserInfoResolver.resolve(fragment, paymentMethod, plan, country)
            .handleSuspend(onSuccess = PaymentResumeLambda(this))
    }

    private suspend fun refreshSummary() {
        // Without the FeverClub flag there is no reward, and the summary and reward fetch are
        // skipped.
        if (featureFlags.isEnabled(FeatureFlag.FeverClub).not()) {
            selectLoyaltyBenefit(SummaryState.Reward.NoReward)
            return
        }

        // Marked pending first so the UI shows a loading reward until the preview call resolves,
        // either through dismissal or through success.
        selectLoyaltyBenefit(SummaryState.Reward.PendingReward)

        val cartId = createCheckoutSummary().cartId
        val paymentMethod = currentCheckoutState().paymentMethod

        fetchLoyaltyReward.getBenefitPreview(cartId, paymentMethod).handle(
            onError = DismissHandler(this),
            onSuccess = BenefitPreviewHandler(this)
        )
    }

    // True when any of the given methods is a card or PayPal.
    private fun setPaymentLogos(paymentMethods: List<PaymentMethod>) {
        // Here the flag means any method is a card or PayPal. An empty list gives false.
        discountPending = paymentMethods.any {
            it in listOf(
                PaymentMethod.Card,
                PaymentMethod.PayPal
            )
        }
    }
}
