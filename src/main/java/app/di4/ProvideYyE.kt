/*
 * Koin definition function that creates a fresh FeedCarouselUseCase on each call, without scope
 * dependencies.
 */
package app.di4

import app.feed3.FeedCarouselUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideYyE : Function2<Scope, ParametersHolder, FeedCarouselUseCase> {
    override fun invoke(_this: Scope, it: ParametersHolder): FeedCarouselUseCase {
        return FeedCarouselUseCase()
    }
}
