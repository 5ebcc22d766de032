/*
 * Creates a PurchaseFlowApi Retrofit proxy from the Retrofit instance of NetworkComponent,
 * ignoring the Koin scope; each invocation calls create() again.
 */
package app.di5

import com.jalverex.fever.data.api.PurchaseFlowApi
import network.NetworkComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PurchaseFlowApiFactory : (Scope, ParametersHolder) -> PurchaseFlowApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PurchaseFlowApi {
        return NetworkComponent.component.getRetrofitService().create(PurchaseFlowApi::class.java)
    }
}
