/*
 * Pays with raw card details in two steps through a ProcessOut manager created for the call: the
 * card is tokenized, then an invoice is created for the cart using that token and an optional
 * captcha token. The first failure is returned as an error and stops the flow, so no invoice is
 * attempted after tokenization fails. On success, both ids are combined into a Card marked as
 * attached.
 */
package checkout.processout

import app.cardscheme.toName
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod
import app.payment.tokenization.ClientTokenParams
import app.payment.tokenization.NonTokenizedCardParams
import app.network.result.Result
import app.network.result.castError
import app.network.result.mapSuspend
import app.threeds2.ProcessOutManagerFactory

class ProcessOutPaymentRepository(
    private val factory: ProcessOutManagerFactory,
) {
    suspend fun processPayment(
        gateway: PaymentGateway.ProcessOut?,
        params: ClientTokenParams,
        cardParams: NonTokenizedCardParams,
        captchaToken: String?,
    ): Result<ProcessOutPaymentMethod.Card> {
        val repository = factory.create(params)
        val cardNumber = cardParams.number

        val tokenResult = repository.tokenizeCard(
            cardNumber,
            cardParams.expMonth,
            cardParams.expYear,
            cardParams.cvc,
            cardParams.brand.toName()
        )

        if (tokenResult is Result.Error) return tokenResult.castError()

        // The early return above ensures this cast holds.
        val token = (tokenResult as Result.Success<String>).data

        val invoiceResult = repository.createInvoice(
            cartId = params.cartId,
            paymentMethodId = token,
            captchaToken = captchaToken
        )

        if (invoiceResult is Result.Error) return invoiceResult.castError()

        return tokenResult.mapSuspend {
            val invoiceId = (invoiceResult as Result.Success<String>).data
            // id takes the card token and token takes the invoice id. takeLast(4) returns the
            // whole number when it is shorter than four characters.
            ProcessOutPaymentMethod.Card(
                id = token,
                token = invoiceId,
                brand = cardParams.brand,
                last4 = cardNumber.takeLast(4),
                null,
                actions = gateway?.extraData?.actions,
                null,
                null,
                null,
                isAttached = true,
            )
        }
    }
}
