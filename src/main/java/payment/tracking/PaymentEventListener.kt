/*
 * Defines the sink a payment flow reports into: setters record state such as processing, selected
 * option, voucher, card brand and payment id, while result and error callbacks report outcomes.
 * Error callbacks take mostly nullable arguments, so callers pass only what they know.
 */
package payment.tracking

import card.CardBrand
import checkout2.PaymentMethod2
import com.jalverex.network.exceptions.RestException
import app.payment.CardType as PaymentGateway
import app.payment.tokenization.GatewayGroup
import app.payment.tokenization.GatewayKind
import app.payment.tokenization.PaymentMethodsStatuses
import app.payment.tokenization.PaymentMethod as PaymentSelection

interface PaymentEventListener {
  fun setProcessing(isProcessing: Boolean)
  fun setSelectedOption(selectedOption: PaymentMethodsStatuses)
  fun setVoucherCode(voucherCode: String?)
  fun setCardBrand(cardBrand: CardBrand?)
  fun setCompleted(isCompleted: Boolean)
  fun onPaymentError(
    voucherCode: String?,
    paymentMethod: PaymentMethod2?,
    paymentMethodId: String?,
    paymentGateway: String?,
    errorCode: Int?,
    errorDescription: String?,
    errorType: String?,
    errorName: String?,
    cardBrand: CardBrand?,
  )

  fun setPaymentId(paymentId: String)
  fun onPaymentResult(
    success: Boolean,
    paymentMethod: PaymentMethod2?,
    brand: GatewayKind?,
    gateway: PaymentGateway?,
  )

  fun onRequestError(
    requestException: RestException?,
    failureStage: BookingStage,
    paymentMethod: PaymentSelection?,
  )

  /**
   * Extends onRequestError with HTTP code, message and correlation id, all non-null strings, so
   * callers must supply some value even when none is known.
   */
  fun onRequestErrorDetails(
    requestException: RestException?,
    failureStage: BookingStage,
    httpCode: String,
    errorMessage: String,
    correlationId: String,
    paymentMethod: PaymentSelection?,
  )

  fun setAvailableMethods(
    methods: List<String>,
    gateways: List<String>,
    brands: List<String>,
  )

  fun reset()
  /**
   * defaultGateway may be null; turning a group into a key with trackingEventKey needs a non-empty
   * gateways list.
   */
  fun showEvents(events: List<GatewayGroup>, defaultGateway: PaymentGateway?)
}
