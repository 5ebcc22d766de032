/*
 * Fetches one named selector level for a given place and session as a suspendable call object. It
 * reads the plan id, the channel and the add-on flag from the shared view model each time it runs.
 */
package app.booking.selection

import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace
import com.jalverex.fever.data.plan.domain.model.plan.PlanSession
import com.jalverex.fever.data.plan.domain.model.selector.PaginatedSelectorLevel
import kotlinx.coroutines.CoroutineScope
import app.network.result.Result

internal class LoadPlaceLevels(
    private val viewModel: SelectorViewModelBase,
    private val place: PlanDetailPlace,
    private val session: PlanSession,
    private val levelName: String
) : suspend (CoroutineScope) -> Result<PaginatedSelectorLevel> {
    /**
     * The scope argument is unused. The add-on availability check runs on every invocation, so
     * repeated calls can send different takeAddOns values.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<PaginatedSelectorLevel> = viewModel.planRepository.getSelectorItemsByDate(
        planId = viewModel.plan.id,
        placeId = place.id,
        sessionId = session.id,
        levelName = levelName,
        takeAddOns = viewModel.addOnsFeatureChecker.isAvailable(viewModel.plan),
        channel = viewModel.channel
    )
}
