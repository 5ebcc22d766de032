/*
 * Koin definition function that wraps the scope's ExperimentManager in a new
 * ExperimentQuestionVisibility, so an ExperimentManager definition must be resolvable from the
 * same scope.
 */
package app.di4

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import questions.ExperimentQuestionVisibility
import experiment.ExperimentManager

internal object ProvideConfigStore : Function2<Scope, ParametersHolder, ExperimentQuestionVisibility> {
    override fun invoke(_this: Scope, it: ParametersHolder): ExperimentQuestionVisibility {
        return ExperimentQuestionVisibility(_this.get<ExperimentManager>())
    }
}
