/*
 * Koin definition function that creates a new AnalyticsInitializer on each call, without scope
 * dependencies.
 */
package app.di4

import app.sdk.AnalyticsInitializer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideF50Store : Function2<Scope, ParametersHolder, AnalyticsInitializer> {
    override fun invoke(_this: Scope, it: ParametersHolder): AnalyticsInitializer {
        return AnalyticsInitializer()
    }
}
