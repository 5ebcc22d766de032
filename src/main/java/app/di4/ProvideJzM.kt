/*
 * Koin definition function that creates a fresh BecauseYouFollowPartnerFilter on each call, taking
 * no dependencies from the scope.
 */
package app.di4

import app.feed.viewmodel.BecauseYouFollowPartnerFilter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideJzM : Function2<Scope, ParametersHolder, BecauseYouFollowPartnerFilter> {
    override fun invoke(_this: Scope, it: ParametersHolder): BecauseYouFollowPartnerFilter {
        return BecauseYouFollowPartnerFilter()
    }
}
