/*
 * Builds the gateway account data source on top of the preferences store that the scope holds
 * under PrefsQualifier.
 */
package app.checkout.di

import app.tags.PrefsQualifier
import checkout.payment.datasource.GatewayAccountDataSource
import checkout.payment.datasource.GatewayAccountDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import prefs.storage.PrefsStore

internal object GatewayAccountDataSourceFactory : (Scope, ParametersHolder) -> GatewayAccountDataSource {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GatewayAccountDataSource {
        // The declared type tells the generic get to look up a PrefsStore under that qualifier.
        val store: PrefsStore = scope.get(qualifier = PrefsQualifier)
        return GatewayAccountDataSourceImpl(store)
    }
}
