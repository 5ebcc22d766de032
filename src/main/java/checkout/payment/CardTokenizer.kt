/*
 * Routes card tokenization to a gateway-specific handler that is chosen by the runtime subtype of
 * PaymentGateway. Stripe receives the cart, currency and card parameters. ProcessOut also receives
 * the country and the gateway object itself. Every other listed gateway gets a failed Result
 * rather than a thrown exception.
 */
package checkout.payment

import app.checkout.booking.StripeCardTokenizer
import app.payment.tokenization.CardEvent
import app.payment.tokenization.NonTokenizedCardParams
import checkout.processout.ProcessOutCardHandler
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway

class CardTokenizer(
  private val tokenizeStripeCardUseCase: StripeCardTokenizer,
  private val tokenizeProcessOutCardUseCase: ProcessOutCardHandler,
) {
  /**
   * Returns the handler's Result unchanged; the country argument is passed on only on the
   * ProcessOut path and is ignored for Stripe.
   */
  suspend fun tokenizeCard(
    cartId: String,
    currency: String,
    country: String,
    cardParams: NonTokenizedCardParams,
    paymentGateway: PaymentGateway,
  ): Result<CardEvent> {
    // The when is an expression with no else branch, so adding a new PaymentGateway subtype stops
    // this from compiling until that subtype gets its own branch.
    return when (paymentGateway) {
      is PaymentGateway.Stripe -> {
        tokenizeStripeCardUseCase.tokenizeCard(cartId, currency, cardParams)
      }

      is PaymentGateway.ProcessOut -> {
        tokenizeProcessOutCardUseCase.tokenizeAndBuildCardPayment(
          cartId = cartId,
          currency = currency,
          country = country,
          gateway = paymentGateway,
          cardParams = cardParams,
        )
      }

      is PaymentGateway.Braintree -> {
        // Braintree, PayU, PhonePe, Jalvenex and Free all return the same IllegalArgumentException
        // inside Result.failure, so callers get the failure as a value, and the message embeds the
        // gateway's toString.
        Result.failure(
          IllegalArgumentException(
            "Unsupported card tokenization for gateway type: $paymentGateway",
          ),
        )
      }

      is PaymentGateway.PayU -> {
        Result.failure(
          IllegalArgumentException(
            "Unsupported card tokenization for gateway type: $paymentGateway",
          ),
        )
      }

      is PaymentGateway.PhonePe -> {
        Result.failure(
          IllegalArgumentException(
            "Unsupported card tokenization for gateway type: $paymentGateway",
          ),
        )
      }

      is PaymentGateway.Jalvenex -> {
        Result.failure(
          IllegalArgumentException(
            "Unsupported card tokenization for gateway type: $paymentGateway",
          ),
        )
      }

      is PaymentGateway.Free -> {
        Result.failure(
          IllegalArgumentException(
            "Unsupported card tokenization for gateway type: $paymentGateway",
          ),
        )
      }
    }
  }
}
