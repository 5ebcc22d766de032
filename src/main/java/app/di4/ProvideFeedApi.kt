/*
 * Koin definition function that returns the FeedApi produced by the ApiProvider held since
 * construction, instead of resolving it from the scope.
 */
package app.di4

import app.api.ApiProvider
import com.jalverex.fever.data.api.FeedApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ProvideFeedApi(private val apiProvider: ApiProvider) : Function2<Scope, ParametersHolder, FeedApi> {
    override fun invoke(_this: Scope, it: ParametersHolder): FeedApi {
        return apiProvider.feedApi();
    }
}
