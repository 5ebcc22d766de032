/*
 * Builds the card logo repository from two card logo data sources, which are picked out of the
 * scope by their local and remote qualifiers.
 */
package app.checkout.di

import checkout.payment.repository.CardPaymentMethodLogosRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import payment.checkout.CardPaymentMethodLogosRepositoryImpl

internal object CardPaymentMethodLogosRepositoryFactory : (Scope, ParametersHolder) -> CardPaymentMethodLogosRepository {

    override fun invoke(factory: Scope, parameters: ParametersHolder): CardPaymentMethodLogosRepository {
        return CardPaymentMethodLogosRepositoryImpl(
            localCardLogosDataSource = factory.get(qualifier = LocalCardLogosDataSourceQualifier),
            remoteCardLogosDataSource = factory.get(qualifier = RemoteCardLogosDataSourceQualifier),
        )
    }
}
