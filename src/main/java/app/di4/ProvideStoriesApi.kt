/*
 * Koin definition function that returns the StoriesApi produced by the ApiProvider held since
 * construction, rather than resolving one from the scope.
 */
package app.di4

import app.api.ApiProvider
import com.jalverex.fever.data.api.StoriesApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ProvideStoriesApi(private val apiProvider: ApiProvider) : Function2<Scope, ParametersHolder, StoriesApi> {
    override fun invoke(_this: Scope, it: ParametersHolder): StoriesApi {
        return apiProvider.storiesApi();
    }
}
