/*
 * Suspend block whose result is whatever the view model's filters use case returns.
 */
package app.feed.viewmodel

import catalog.Filters
import app.network.result.Result
import kotlinx.coroutines.CoroutineScope

internal class LoadPlansCoroutine(
    private val viewModel: FeedCarouselViewModel,
) : suspend (CoroutineScope) -> Result<Filters> {

    /**
     * The scope is unused.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<Filters> =
        viewModel.getFiltersUseCase()
}
