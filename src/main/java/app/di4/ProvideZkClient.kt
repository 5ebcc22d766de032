/*
 * Koin definition function that builds a FeedRepository around the FeedApi resolved from the
 * scope, the same FeedApi type ProvideFeedApi returns.
 */
package app.di4

import api.FeedRepository
import com.jalverex.fever.data.api.FeedApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideZkClient : Function2<Scope, ParametersHolder, FeedRepository> {
    override fun invoke(_this: Scope, it: ParametersHolder): FeedRepository {
        return FeedRepository(_this.get<FeedApi>())
    }
}
