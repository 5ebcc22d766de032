/*
 * Koin definition function that creates a fresh ExperimentLimitProvider on each call, with no
 * scope dependencies.
 */
package app.di4

import app.feed.viewmodel.ExperimentLimitProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideJzT : Function2<Scope, ParametersHolder, ExperimentLimitProvider> {
    override fun invoke(_this: Scope, it: ParametersHolder): ExperimentLimitProvider {
        return ExperimentLimitProvider()
    }
}
