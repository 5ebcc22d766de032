/*
 * Koin definition function that creates a fresh FeedCategoryFilterImpl on each call, with no scope
 * dependencies.
 */
package app.di4

import app.feed.viewmodel.FeedCategoryFilterImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideJzB : Function2<Scope, ParametersHolder, FeedCategoryFilterImpl> {
    override fun invoke(_this: Scope, it: ParametersHolder): FeedCategoryFilterImpl {
        return FeedCategoryFilterImpl()
    }
}
