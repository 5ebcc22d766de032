/*
 * Koin definition function that builds a CgStore, resolving its AnalyticsTracker from the calling
 * scope, so that tracker must be resolvable there.
 */
package app.di4

import analytics.AnalyticsTracker
import app.store.CgStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideCgStore : Function2<Scope, ParametersHolder, CgStore> {
    override fun invoke(_this: Scope, it: ParametersHolder): CgStore {
        return CgStore(analyticsTracker = _this.get<AnalyticsTracker>())
    }
}
