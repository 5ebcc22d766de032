/*
 * Koin definition function that constructs a new CityStoriesRepository on every invocation,
 * drawing nothing from the scope.
 */
package app.di4

import app.data.repository.CityStoriesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideEkO : Function2<Scope, ParametersHolder, CityStoriesRepository> {
    override fun invoke(_this: Scope, it: ParametersHolder): CityStoriesRepository {
        return CityStoriesRepository()
    }
}
