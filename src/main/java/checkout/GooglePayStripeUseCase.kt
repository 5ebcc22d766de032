package checkout

import app.network.result.Result
import app.network.result.mapSuspend
import app.payment.tokenization.ClientTokenParams
import app.payments.selection.PaymentSelection
import booking.BookRequestFactory
import com.jalverex.network.exceptions.RestException
import googlepay.PaymentRequestBuilderCache

/**
 * Google Pay through the cart's Stripe account: offered when the device can pay with Google Pay.
 */
class GooglePayStripeUseCase(
    private val bookRequestFactory: BookRequestFactory,
    private val paymentRequestBuilderCache: PaymentRequestBuilderCache,
) {

    suspend operator fun invoke(params: ClientTokenParams): Result<List<PaymentSelection.GooglePay>> {
        // The Stripe gateway throws when no Stripe account is set up for the payment method type.
        val builder = try {
            paymentRequestBuilderCache.getBuilder(bookRequestFactory.createPaymentGateway(params).toPaymentGatewayJson())
        } catch (exception: Exception) {
            return Result.Error(exception.message, RestException(exception))
        }
        return builder.isReadyToPay().mapSuspend { isReady ->
            if (isReady) listOf(PaymentSelection.GooglePay(paymentData = null)) else emptyList()
        }
    }
}
