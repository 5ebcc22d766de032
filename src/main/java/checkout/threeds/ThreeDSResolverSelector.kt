/*
 * Picks which authorizer runs the 3DS step for a payment method, based on the method's runtime
 * type.
 */
package checkout.threeds

import app.payment.auth.PaymentAuthorizer
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod
import app.payment.tokenization.PaymentMethod
import processout.ProcessOutCardPaymentRepository
import app.payments.selection.PaymentSelection
import app.gartefen.ThreeDsAuthenticator as Stripe3DSResolver

class ThreeDSResolverSelector(
    private val garteFenResolver: Stripe3DSResolver,
    private val processOut3DSResolver: ProcessOutCardPaymentRepository,
) : ThreeDSResolverProvider {
    /**
     * PaymentSelection is checked first, which only matters if a type implements both interfaces.
     * Any other PaymentMethod subtype throws IllegalStateException via error, so each new method
     * type needs its own branch here.
     */
    override fun getResolver(paymentMethod: PaymentMethod): PaymentAuthorizer =
        when (paymentMethod) {
            is PaymentSelection -> garteFenResolver
            is ProcessOutPaymentMethod -> processOut3DSResolver
            else -> error("Unknown payment method type")
        }
}
