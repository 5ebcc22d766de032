/*
 * Registers a card payment intent with the repository, then builds a PayU card from the submitted
 * form fields. The intent's success data is never read and serves only as a gate. Any repository
 * error is passed through unchanged.
 */
package payu

import payu.PayUPaymentMethod as PaymentMethod2
import checkout2.PaymentMethod2 as PaymentMethodType
import app.payment.port.PaymentRepository
import app.network.result.Result
import app.network.result.castError
import app.network.result.success
import app.payment.tokenization.ClientTokenParams
import app.payment.tokenization.PaymentForm
import app.payment.tokenization.PaymentMethod

internal class PayUCardPaymentUseCaseImpl(
    private val payURepository: PaymentRepository,
) : PayUCardPaymentUseCase {

    override suspend fun createCardPayment(
        params: ClientTokenParams,
        cardParams: PaymentForm.WebForm,
        captchaToken: String?,
    ): Result<PaymentMethod> {
        val intentResult = payURepository
            .createPaymentIntent(
                cartId = params.cartId,
                paymentMethodType = PaymentMethodType.Card,
                paymentMethodId = cardParams.token,
                captchaToken = captchaToken,
            )
        // On error the method returns early, so no card is produced for a cart whose intent
        // failed.
        if (intentResult is Result.Error) {
            return intentResult.castError()
        }
        // The same form token is used as both the intent's paymentMethodId and the card token.
        // Display label and issuer are left null, and the card is always marked as the default.
        return Result.Success(
            PaymentMethod2.Card(
                token = cardParams.token,
                label = cardParams.brand,
                lastFour = cardParams.lastFour,
                displayLabel = null,
                issuer = null,
                country = cardParams.country,
                expirationDate = cardParams.expirationDate,
                bin = cardParams.bin,
                encryptedCvv = cardParams.encryptedCvv,
                isDefault = true,
            )
        )
    }
}
