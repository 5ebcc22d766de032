/*
 * Builds an empty in-memory store that maps String keys to available payment method info, for use
 * as a Koin definition.
 */
package app.checkout.di

import app.support.HashMapStore
import app.support.KeyValueStore
import com.jalverex.fever.feature.checkout.payment.data.model.AvailablePaymentMethodsInfoDTO
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AvailablePaymentMethodsInfoStoreFactory : (Scope, ParametersHolder) -> KeyValueStore<String, AvailablePaymentMethodsInfoDTO> {

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): KeyValueStore<String, AvailablePaymentMethodsInfoDTO> {
        // Scope and parameters are unused, and each call returns a new, separate store.
        return HashMapStore()
    }
}
