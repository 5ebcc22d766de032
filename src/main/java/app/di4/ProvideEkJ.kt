/*
 * Koin definition function that constructs a new BrowserCustomTabRepository on every invocation,
 * with no dependencies drawn from the scope.
 */
package app.di4

import app.data.repository.BrowserCustomTabRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideEkJ : Function2<Scope, ParametersHolder, BrowserCustomTabRepository> {
    override fun invoke(_this: Scope, it: ParametersHolder): BrowserCustomTabRepository {
        return BrowserCustomTabRepository()
    }
}
