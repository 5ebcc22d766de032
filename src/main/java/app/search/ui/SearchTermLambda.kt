/*
 * Callback that opens plan detail for a query, tagged with no-results carousel tracking info.
 */
package app.search.ui

import app.plan.navigation.PlanNavigator
import search.tracking.NoResultsCarouselTrackingInfo

internal class SearchTermLambda(
    private val planNavigator: PlanNavigator,
) : Function1<String, Unit> {

    override fun invoke(query: String) {
        planNavigator.navigateToPlanDetail(NoResultsCarouselTrackingInfo, query)
    }
}
