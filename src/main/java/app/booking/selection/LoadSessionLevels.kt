/*
 * Fetches a page of session levels for one level id, starting at the given offset, as a
 * suspendable call object bound to the shared view model.
 */
package app.booking.selection

import com.jalverex.fever.data.plan.domain.model.selector.PaginatedSelectorLevel
import kotlinx.coroutines.CoroutineScope
import app.network.result.Result

internal class LoadSessionLevels(
    private val viewModel: SelectorViewModelBase,
    private val levelId: Long,
    private val position: Long
) : suspend (CoroutineScope) -> Result<PaginatedSelectorLevel> {
    /**
     * The session id comes from the plan's default session and may be null. The next value is read
     * from the view model when this runs, not when the object is built.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<PaginatedSelectorLevel> = viewModel.planRepository.getSessionLevels(
        planId = viewModel.plan.id,
        levelId = levelId,
        sessionId = viewModel.plan.defaultSession?.id,
        next = viewModel.next,
        offset = position,
        takeAddOns = viewModel.addOnsFeatureChecker.isAvailable(viewModel.plan),
        channel = viewModel.channel
    )
}
