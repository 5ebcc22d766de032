/*
 * Usable as a plain function value, invoke forwards to onResult, which first stores the result's
 * gateway accounts on the repository and then caches its unwrapped DTO under the given key.
 */
package payment.checkout

import com.jalverex.fever.feature.checkout.payment.data.model.AvailablePaymentMethodsInfoDTO
import app.network.result.Result

internal class CacheResultCallback(
    private val repository: PaymentMethodsRepository,
    private val key: String,
) : (Result.Success<AvailablePaymentMethodsInfoDTO>) -> Unit {
    fun onResult(result: Result.Success<AvailablePaymentMethodsInfoDTO>) {
        repository.storeGatewayAccounts(result)
        repository.paymentLocalDataSource.cacheInfo(key, result.unwrap())
    }

    override fun invoke(result: Result.Success<AvailablePaymentMethodsInfoDTO>) = onResult(result)
}
