/*
 * Builds a PurchaseFlowRepositoryImpl, resolving all four collaborators from the calling Koin
 * scope by the type inferred from each named argument; the parameters holder is ignored.
 */
package app.di5

import app.data.repository.PurchaseFlowRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartStateFactory : (Scope, ParametersHolder)
-> PurchaseFlowRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder)
    : PurchaseFlowRepositoryImpl {
        return PurchaseFlowRepositoryImpl(
            ticketRepository = scope.get(),
            eventRepository = scope.get(),
            purchaseFlowServerCalls = scope.get(),
            gatewayAccountDataSource = scope.get(),
        )
    }
}
