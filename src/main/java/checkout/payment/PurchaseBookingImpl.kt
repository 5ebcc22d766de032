/*
 * Books a cart by choosing one payment backend from the amount and the runtime type of the payment
 * method, then post-processes the outcome. A zero amount goes to the free booking repository;
 * otherwise the first matching payment-method type wins. A successful booking reloads the plan and
 * clears the loyalty cache before the result is built. A failure is reported to tracking unless it
 * is a ControlledException or a gateway purchase state, and it is then returned with its type
 * recast.
 */
package checkout.payment

import analytics.PropertyName
import app.checkout.booking.BookingApi
import booking.BookingRepository
import app.checkout.phonepe.PaymentProcessor
import app.network.result.Result as ResultWrapper
import app.network.result.castError
import app.network.result.success
import payu.PayUPaymentMethod as PaymentMethod2
import app.payment.tokenization.PaymentMethod as PaymentMethodItem
import app.payment.tokenization.CardEvent
import app.payment.tokenization.toPaymentProvider
import app.payment.tokenization.toPaymentType
import app.payments.selection.PaymentSelection
import app.payment3.PaymentExecutor
import app.plan.selector2.PlanLoader
import app.loyalty.LoyaltyReward
import app.paypal.PaymentStrategy as BraintreePaymentBooker
import payu.PurchaseUseCase
import checkout.processout.PaymentBooker2
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod
import checkout2.BookResult
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.data.purchaseflow.data.model.SeatingDataDTO
import com.jalverex.fever.feature.checkout.jalvenex.domain.exception.JalvenexPurchaseState
import com.jalverex.fever.feature.checkout.payu.domain.exception.PayUError as PayUPurchaseState
import com.jalverex.fever.feature.checkout.phonepe.domain.exception.PhonePePurchaseState as PhonePeError
import com.jalverex.network.exceptions.ControlledException
import com.jalverex.network.exceptions.RestException
import loyalty.LoyaltyRewardsMapper
import payment.tracking.PaymentEventListener as CheckoutTrackingManager
import purchaseflow.mapping.toSeatingInfo
import com.jalverex.fever.feature.checkout.phonepe.domain.model.PhonePePaymentMethod
import braintree.BraintreePaymentMethod
import payment2.JalvenexPaymentMethod

/**
 * Each of the first seven dependencies serves one booking backend; the loyalty, plan and tracking
 * collaborators are used only after the booking call returns.
 */
internal class PurchaseBookingImpl(
  private val performPaymentFree: BookingRepository,
  private val performStripePayment: BookingApi,
  private val performProcessOutPayment: PaymentBooker2,
  private val performBraintreePayment: BraintreePaymentBooker,
  private val performPayUPayment: PurchaseUseCase,
  private val performPhonePePaymentUseCase: PaymentProcessor,
  private val performJalvenexPaymentUseCase: PaymentExecutor,
  private val loyaltyRepository: LoyaltyRewardsMapper,
  private val planRepository: PlanLoader,
  private val checkoutTrackingManager: CheckoutTrackingManager,
) : PurchaseBooking {

  override suspend fun book(
    cartId: String,
    planId: String,
    productId: String,
    currency: String,
    country: String,
    paymentMethod: PaymentMethodItem?,
    isCaptchaRequired: Boolean,
    amountToPay: Number,
    voucherCode: String?,
    seatingData: SeatingDataDTO?,
    seatsExpireAt: String?,
  ): ResultWrapper<BookResult> {
    // Branch order matters: the amount check comes first, so a free cart never reaches a gateway.
    // Type checks then run top to bottom. A null paymentMethod with a non-zero amount, or any
    // unmatched type, falls to the else branch, which throws instead of returning an Error.
    val res = when {
      // An amountToPay of 0.0 takes this path whatever paymentMethod is, including null; the free
      // booking gets no currency, country or payment method.
      amountToPay == 0.0 -> performPaymentFree.book(
        cartId = cartId,
        planId = planId,
        productId = productId,
        seatingData = seatingData,
      )

      // Braintree gets seating converted by toSeatingInfo, passed as null when seatingData is
      // null, and receives no currency, country or amount.
      paymentMethod is BraintreePaymentMethod -> performBraintreePayment.book(
        cartId,
        seatingData?.toSeatingInfo(),
        paymentMethod,
      )

      // Only the Stripe path receives the amount and seatsExpireAt.
      paymentMethod is PaymentSelection -> performStripePayment.book(
        cartId = cartId,
        country = country,
        currency = currency,
        amount = amountToPay,
        seatingData = seatingData,
        seatsExpireAt = seatsExpireAt,
        paymentMethod = paymentMethod,
        isCaptchaRequired = isCaptchaRequired,
      )

      paymentMethod is ProcessOutPaymentMethod -> performProcessOutPayment.bookWithPaymentMethod(
        cartId,
        currency,
        country,
        seatingData,
        paymentMethod,
        isCaptchaRequired,
      )

      paymentMethod is PaymentMethod2 -> performPayUPayment.book(
        cartId = cartId,
        paymentMethod = paymentMethod,
        isCaptchaRequired = isCaptchaRequired,
      )

      paymentMethod is PhonePePaymentMethod -> {
        performPhonePePaymentUseCase.payWithPaymentMethod(cartId, paymentMethod, isCaptchaRequired)
      }

      paymentMethod is JalvenexPaymentMethod -> performJalvenexPaymentUseCase.pay(
        cartId,
        paymentMethod,
        isCaptchaRequired,
      )

      else -> throw IllegalArgumentException("Payment method not supported")
    }

    // Both wrapper cases are covered: an Error goes to tracking and is recast, and a Success goes
    // to post-processing.
    return when (res) {
      is ResultWrapper.Error -> {
        handleBookingError(paymentMethod, voucherCode, res)
      }

      is ResultWrapper.Success -> {
        buildPurchaseResult(res.unwrap(), planId)
      }
    }
  }

  /**
   * Returns the same error recast from BookResponseDTO to BookResult through castError; tracking
   * is only a side effect and never changes the returned value.
   */
  private fun handleBookingError(
    paymentMethod: PaymentMethodItem?,
    voucherCode: String?,
    res: ResultWrapper.Error<BookResponseDTO>,
  ): ResultWrapper.Error<BookResult> {
    // ControlledException failures and Jalvenex, PayU or PhonePe purchase states are not reported;
    // every other exception is sent to payment-error tracking.
    if (res.exception !is ControlledException && !res.exception.isGatewayPurchaseError()) {
      trackBookingFailure(voucherCode, paymentMethod, res.exception)
    }
    return res.castError()
  }

  /**
   * The plan reload is awaited before the loyalty data is read, so the result is built only after
   * the plan call has finished.
   */
  private suspend fun buildPurchaseResult(
    response: BookResponseDTO,
    planId: String,
  ): ResultWrapper.Success<BookResult> {
    val ticketId = response.ticketId
    refreshPlan(planId)
    val loyaltyInfo = createLoyaltyInfo(response)
    return ResultWrapper.Success(
      BookResult(
        orderId = response.orderId,
        ticketId = ticketId,
        discount = response.discountApplied,
        loyaltyReward = loyaltyInfo,
      ),
    )
  }

  /**
   * Jalvenex, PayU and PhonePe failures of these types are left out of the payment-error tracking.
   */
  private fun RestException?.isGatewayPurchaseError() = this is JalvenexPurchaseState ||
    this is PayUPurchaseState ||
    this is PhonePeError

  private fun createLoyaltyInfo(response: BookResponseDTO): LoyaltyReward? {
    // Clears the cache each time a booking succeeds, before the cash and points rewards are mapped
    // from the response; the mapped reward may be null.
    loyaltyRepository.clearCache()
    return loyaltyRepository.mapRewards(
      loyaltyCashReward = response.loyaltyCashReward,
      loyaltyPointsReward = response.loyaltyPointsReward,
    )
  }

  private suspend fun refreshPlan(planId: String) {
    // The loaded plan is discarded, so this call matters only for what loadPlan does inside
    // planRepository.
    planRepository.loadPlan(planId)
  }

  private fun trackBookingFailure(
    voucherCode: String?,
    paymentMethod: PaymentMethodItem?,
    errorType: RestException?,
  ) {
    // All payment details become null when paymentMethod is null, and tracking still fires with
    // just the error fields.
    val paymentType = paymentMethod?.toPaymentType()
    val paymentMethodId = paymentMethod?.id
    val paymentProvider = paymentMethod?.toPaymentProvider()?.toString()
    // The status falls back from the error body's statusCode to the HTTP responseCode. The message
    // falls back from error.message to userError and then to the exception's own message.
    val errorStatus = errorType?.error?.statusCode ?: errorType?.responseCode
    val errorMessage = errorType?.error?.message ?: errorType?.error?.userError ?: errorType?.message
    // errorType is the backend-error property name only when some status was found; for example, a
    // null statusCode with responseCode 500 still counts. errorName is the exception's simple
    // class name, and cardBrand is set only for CardEvent methods.
    checkoutTrackingManager.onPaymentError(
      voucherCode = voucherCode,
      paymentMethod = paymentType,
      paymentMethodId = paymentMethodId,
      paymentGateway = paymentProvider,
      errorCode = errorStatus,
      errorDescription = errorMessage,
      errorType = if (errorStatus != null)PropertyName.BACKEND_ERROR.propertyName else null,
      errorName = errorType?.javaClass?.simpleName,
      cardBrand = (paymentMethod as? CardEvent)?.brandConfig
    )
  }
}
