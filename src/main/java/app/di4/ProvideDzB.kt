/*
 * Koin definition function that creates a fresh ExperimentFeedItemFilter on each call, taking no
 * dependencies from the scope.
 */
package app.di4

import app.feed.filter.ExperimentFeedItemFilter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideDzB : Function2<Scope, ParametersHolder, ExperimentFeedItemFilter> {
    override fun invoke(_this: Scope, it: ParametersHolder): ExperimentFeedItemFilter {
        return ExperimentFeedItemFilter()
    }
}
