/*
 * Declares the contract for looking up ProcessOut alternative payment methods: the caller passes
 * client token params, a ProcessOut gateway and a method type, and gets back a Result-wrapped
 * list.
 */
package checkout.processout

import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod
import checkout2.PaymentMethod2 as PaymentMethodType
import app.payment.tokenization.ClientTokenParams
import app.network.result.Result

interface ApmProcessOutUseCase {
    suspend fun fetchActions(
        params: ClientTokenParams,
        paymentGateway: PaymentGateway.ProcessOut,
        paymentMethodType: PaymentMethodType
    ): Result<List<ProcessOutPaymentMethod.AlternativePaymentMethod>>
}
