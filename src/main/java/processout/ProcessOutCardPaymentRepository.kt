/*
 * Authorizes a card payment through a manager built from the client token parameters, running 3-D
 * Secure with a service tied to the fragment's activity. The flow reads the invoice id, records it
 * for tracking and runs the 3DS authorization. A failure is reported with the CONFIRM booking
 * stage. On success, the card brand is recorded and the card is returned with its 3DS info marked
 * authorized. As a final step, a card flagged as the last used payment method has the whole result
 * replaced by a `ConfirmShouldSkipBookError`.
 */
package processout

import androidx.fragment.app.Fragment
import app.network.result.Result
import app.network.result.mapSuspend
import app.network.result.onFailure
import app.payment.auth.PaymentAuthorizer
import app.payment.tokenization.ClientTokenParams
import app.payment.tokenization.PaymentMethod
import app.payment.tokenization.hasLastUsedPaymentMethod
import app.threeds2.ProcessOutManagerFactory
import app.threeds2.ThreeDsServiceFactory
import com.jalverex.fever.data.plan.domain.model.plan.IPlan
import com.jalverex.fever.feature.checkout.payment.domain.exception.ConfirmShouldSkipBookError
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod
import payment.tracking.BookingStage
import payment.tracking.PaymentEventListener

class ProcessOutCardPaymentRepository constructor(
    private val processOutManagerFactory: ProcessOutManagerFactory,
    private val processOut3DSServiceFactory: ThreeDsServiceFactory,
    private val checkoutFeatureModuleTracking: PaymentEventListener,
) : PaymentAuthorizer {

    override suspend fun authorize(
        fragment: Fragment,
        clientTokenParams: ClientTokenParams,
        paymentMethod: PaymentMethod,
        amount: Number,
        plan: IPlan,
        productId: String,
        captchaToken: String?,
    ): Result<PaymentMethod> {
        val processOutManager = processOutManagerFactory.create(clientTokenParams)
        // Any payment method that is not a card throws a `ClassCastException` here.
        val cardPaymentMethod = paymentMethod as ProcessOutPaymentMethod.Card

        // Requires 3DS info with an invoice id; otherwise this throws before any tracking or
        // authorization.
        val invoiceId = cardPaymentMethod.threeDSInfo?.invoiceId!!
        checkoutFeatureModuleTracking.setPaymentId(invoiceId)

        val threeDsService = processOut3DSServiceFactory.createService(fragment.requireActivity())
        return processOutManager.authorizeWith3DS(
            invoiceId,
            cardPaymentMethod,
            threeDsService,
            cardPaymentMethod.hasLastUsedPaymentMethod()
        )
            .onFailure {
                // Runs only on failure, and the failure stays in the returned result.
                checkoutFeatureModuleTracking.onRequestErrorDetails(
                    it.exception,
                    BookingStage.CONFIRM,
                    plan.id.toString(),
                    productId,
                    clientTokenParams.cartId,
                    cardPaymentMethod
                )
            }.mapSuspend {
                // Runs only when authorization succeeded.
                checkoutFeatureModuleTracking.setCardBrand(cardPaymentMethod.brandConfig)

                cardPaymentMethod.withThreeDsCompleted()
            }.run {
                // This check ignores the outcome, so a last-used card gets the skip-book error
                // even after a failed authorization, once the failure tracking above has run. The
                // else branch maps each value to itself and leaves the result unchanged.
                if (cardPaymentMethod.hasLastUsedPaymentMethod()) {
                    Result.Error(exception = ConfirmShouldSkipBookError())
                } else mapSuspend { authorizedPaymentMethod -> authorizedPaymentMethod }
            }
    }

    /**
     * Sets `isAuthorized` on a copy of the 3DS info; a null `threeDSInfo` stays null.
     */
    private fun ProcessOutPaymentMethod.Card.withThreeDsCompleted(): ProcessOutPaymentMethod.Card =
        this
            .copy(threeDSInfo = threeDSInfo?.copy(isAuthorized = true))
}
