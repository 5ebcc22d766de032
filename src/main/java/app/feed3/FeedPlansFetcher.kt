/*
 * Fetches the first page of a feed item's plan summaries, not randomized, and returns at most four
 * of them. Errors are rebuilt with the same message and exception. The repository defaults to the
 * Koin global instance.
 */
package app.feed3

import app.network.result.Result
import app.remote.api.FeedApi2
import com.jalverex.fever.data.model.feed.domain.FeedItem
import com.jalverex.fever.data.plan.domain.model.plan.PlanSummary
import org.koin.core.context.GlobalContext

class FeedPlansFetcher(
    private val feedRepository: FeedApi2 = GlobalContext.get().get(),
) : FeedPlansSource {

    override suspend fun getPlanSummaries(feedItem: FeedItem): Result<List<PlanSummary>> = when (
        val result = feedRepository.getFeedItemPlanSummary(
            feedItem = feedItem,
            page = 1,
            randomize = false,
        )) {
        is Result.Error -> Result.Error(result.errorMessage, result.exception)
        is Result.Success -> {
            val feedPlanSummaryResponse = result.unwrap()
            val plans = feedPlanSummaryResponse.results
            // With 10 results the count is 4, and with 3 results it is 3.
            val plansCount = if (plans.size > 4) 4 else plans.size
            Result.Success(
                data = plans.take(plansCount),
            )
        }
    }
}
