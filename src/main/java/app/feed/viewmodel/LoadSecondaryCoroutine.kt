package app.feed.viewmodel

import app.network.result.Result
import app.feed.FeedData
import kotlinx.coroutines.CoroutineScope

/**
 * Gets the result from the view model's feed skeleton fetcher.
 */
internal class LoadSecondaryCoroutine(
    private val viewModel: FeedCarouselViewModel,
) : suspend (CoroutineScope) -> Result<FeedData> {

    override suspend fun invoke(scope: CoroutineScope): Result<FeedData> =
        viewModel.getFeedSkeletonUseCase()
}
