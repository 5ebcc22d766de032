/*
 * Koin definition function that builds a StoriesRemoteSource around the StoriesApi resolved from
 * the scope, the same StoriesApi type ProvideStoriesApi returns.
 */
package app.di4

import api.StoriesRemoteSource
import com.jalverex.fever.data.api.StoriesApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideZkViewer : Function2<Scope, ParametersHolder, StoriesRemoteSource> {
    override fun invoke(_this: Scope, it: ParametersHolder): StoriesRemoteSource {
        return StoriesRemoteSource(_this.get<StoriesApi>())
    }
}
