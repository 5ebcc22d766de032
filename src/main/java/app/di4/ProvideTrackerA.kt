/*
 * Koin definition function that creates a new FeedCache on each call, without scope dependencies.
 */
package app.di4

import feedcache.FeedCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideTrackerA : Function2<Scope, ParametersHolder, FeedCache> {
    override fun invoke(_this: Scope, it: ParametersHolder): FeedCache {
        return FeedCache()
    }
}
