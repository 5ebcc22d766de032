/*
 * Koin definition function that creates a new HomeFeedLoader on each call, with no scope
 * dependencies.
 */
package app.di4

import app.feed3.HomeFeedLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideYyA : Function2<Scope, ParametersHolder, HomeFeedLoader> {
    override fun invoke(_this: Scope, it: ParametersHolder): HomeFeedLoader {
        return HomeFeedLoader()
    }
}
