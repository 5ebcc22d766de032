/*
 * Builds an AvailablePaymentMethodsInfoDomainMapper from the session's debugEndpoint and a
 * qualified feature flag, both resolved from the Koin scope.
 */
package app.di5

import app.payment.mapper.AvailablePaymentMethodsInfoDomainMapper
import session.SessionPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.tags.SavedTransactionsEnabled

internal object PriceSummaryFactory : (Scope, ParametersHolder) -> AvailablePaymentMethodsInfoDomainMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AvailablePaymentMethodsInfoDomainMapper {
        // debugEndpoint is read once at construction, and SavedTransactionsEnabled acts as a Koin
        // qualifier that selects a named definition.
        return AvailablePaymentMethodsInfoDomainMapper(
            environment = scope.get<SessionPreferences>().debugEndpoint,
            savedTransactionsFeature = scope.get(SavedTransactionsEnabled),
        )
    }
}
