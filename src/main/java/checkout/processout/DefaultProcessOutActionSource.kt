/*
 * Implements ApmProcessOutUseCase by building a manager from the client token params for each
 * call. It then asks that manager for the one payment method that matches the gateway
 * configuration and method type. The method it finds is wrapped in a one-element list, so callers
 * of this list-shaped contract get at most one entry.
 */
package checkout.processout

import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod
import checkout2.PaymentMethod2 as PaymentMethodType
import app.payment.tokenization.ClientTokenParams
import app.network.result.Result
import app.network.result.castError
import app.threeds2.ProcessOutManagerFactory

internal class DefaultProcessOutActionSource(
    private val processOutManagerFactory: ProcessOutManagerFactory,
) : ApmProcessOutUseCase {

    override suspend fun fetchActions(
        params: ClientTokenParams,
        paymentGateway: PaymentGateway.ProcessOut,
        paymentMethodType: PaymentMethodType
    ): Result<List<ProcessOutPaymentMethod.AlternativePaymentMethod>> {
        // Without a configuration id, no lookup is attempted and no manager is created.
        val gatewayConfigurationId = paymentGateway.extraData?.gatewayConfigurationId
            ?: return Result.Error("Gateway configuration id is null")

        val repository = processOutManagerFactory.create(params)

        val paymentMethod = repository.findPaymentMethod(
            gatewayConfigurationId = gatewayConfigurationId,
            paymentMethodType = paymentMethodType,
            assets = paymentGateway.assets
        )

        // castError changes the error's type so it fits the list result.
        return when (paymentMethod) {
            is Result.Error -> paymentMethod.castError()
            is Result.Success -> Result.Success(listOf(paymentMethod.data))
        }
    }
}
