/*
 * Koin definition function that hands back whatever FeedApi2 the ApiProvider given at construction
 * returns, without resolving anything from the scope.
 */
package app.di4

import app.api.ApiProvider
import app.remote.api.FeedApi2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ProvideDkC(private val apiProvider: ApiProvider) : Function2<Scope, ParametersHolder, FeedApi2> {
    override fun invoke(_this: Scope, it: ParametersHolder): FeedApi2 {
        return apiProvider.feedApi2();
    }
}
