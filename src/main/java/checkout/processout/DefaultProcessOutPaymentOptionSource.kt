/*
 * Loads the saved cards for the client token params from a newly created ProcessOut manager and
 * attaches the gateway's configured actions to each one. When installments are supported, each
 * card is turned into an installment variant instead.
 */
package checkout.processout

import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod.SimpleProcessOutPaymentMethod as CardPaymentMethod
import app.payment.tokenization.ClientTokenParams
import app.network.result.Result
import app.network.result.mapSuspend
import app.threeds2.ProcessOutManagerFactory

class DefaultProcessOutPaymentOptionSource(
    private val processOutManagerFactory: ProcessOutManagerFactory,
) : ProcessOutPaymentOptionSource {
    override suspend fun fetchPaymentOptions(
        params: ClientTokenParams,
        gateway: PaymentGateway.ProcessOut,
        isInstallmentsSupported: Boolean?,
    ): Result<List<CardPaymentMethod>> {
        val repository = processOutManagerFactory.create(params)
        val result = repository.listPaymentMethods()

        return result.mapSuspend { cards ->
            cards.map {
                // This is read again for each card but is the same for all of them; a null
                // extraData leaves actions null.
                val actions = gateway.extraData?.actions
                // Only an explicit true switches to installments; both null and false keep the
                // plain card copy.
                if (isInstallmentsSupported == true) {
                    ProcessOutPaymentMethod.CardInstallment.fromCard(it, actions)
                } else {
                    it.copy(
                        actions = actions
                    )
                }
            }
        }
    }
}
