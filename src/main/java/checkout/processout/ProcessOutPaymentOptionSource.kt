/*
 * Declares how card payment options are fetched for a ProcessOut gateway, returning a
 * Result-wrapped list of card methods; the installments flag defaults to null, so callers may
 * leave it out.
 */
package checkout.processout

import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod.SimpleProcessOutPaymentMethod as CardPaymentMethod
import app.payment.tokenization.ClientTokenParams
import app.network.result.Result

interface ProcessOutPaymentOptionSource {
    suspend fun fetchPaymentOptions(
        params: ClientTokenParams,
        gateway: PaymentGateway.ProcessOut,
        isInstallmentsSupported: Boolean? = null,
    ): Result<List<CardPaymentMethod>>
}
