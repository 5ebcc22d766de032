/*
 * Delegates each Koin resolution of UserDataApi to the ApiProvider held since construction; the
 * scope and parameters are unused.
 */
package app.di4

import app.api.ApiProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import user.UserDataApi

class ServiceProviderFactory(private val apiProvider: ApiProvider) : (Scope, ParametersHolder) -> UserDataApi {
    override fun invoke(factory: Scope, params: ParametersHolder) = apiProvider.userDataApi()
}
