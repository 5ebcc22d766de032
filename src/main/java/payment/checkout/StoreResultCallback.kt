/*
 * Invoked as a function, it forwards to onResult, which records the result's gateway accounts on
 * the repository first and afterwards caches the unwrapped DTO in the local data source under key.
 */
package payment.checkout

import com.jalverex.fever.feature.checkout.payment.data.model.AvailablePaymentMethodsInfoDTO
import app.network.result.Result

internal class StoreResultCallback(
    private val repository: PaymentMethodsRepository,
    private val key: String,
) : (Result.Success<AvailablePaymentMethodsInfoDTO>) -> Unit {
    fun onResult(result: Result.Success<AvailablePaymentMethodsInfoDTO>) {
        repository.storeGatewayAccounts(result)
        repository.paymentLocalDataSource.cacheInfo(key, result.unwrap())
    }

    override fun invoke(result: Result.Success<AvailablePaymentMethodsInfoDTO>) = onResult(result)
}
