/*
 * Koin definition function that builds an ExperimentCategoryFilter around the ExperimentManager
 * resolved from the calling scope, which must therefore provide one.
 */
package app.di4

import app.feed.filter.ExperimentCategoryFilter
import experiment.ExperimentManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideDzD : Function2<Scope, ParametersHolder, ExperimentCategoryFilter> {
    override fun invoke(_this: Scope, it: ParametersHolder): ExperimentCategoryFilter {
        return ExperimentCategoryFilter(_this.get<ExperimentManager>())
    }
}
