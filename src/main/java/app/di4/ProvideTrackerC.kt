/*
 * Koin definition function that creates a new StoriesCache on each call, with no scope
 * dependencies.
 */
package app.di4

import feedcache.StoriesCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideTrackerC : Function2<Scope, ParametersHolder, StoriesCache> {
    override fun invoke(_this: Scope, it: ParametersHolder): StoriesCache {
        return StoriesCache()
    }
}
