/*
 * Koin definition function that creates a fresh ActiveStoriesUseCase on each call, without scope
 * dependencies.
 */
package app.di4

import app.feed3.ActiveStoriesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideYyO : Function2<Scope, ParametersHolder, ActiveStoriesUseCase> {
    override fun invoke(_this: Scope, it: ParametersHolder): ActiveStoriesUseCase {
        return ActiveStoriesUseCase()
    }
}
