/*
 * Contract for loading a feed item's plan summaries as a suspending Result.
 */
package app.feed3

import com.jalverex.fever.data.model.feed.domain.FeedItem
import com.jalverex.fever.data.plan.domain.model.plan.PlanSummary
import app.network.result.Result

interface FeedPlansSource {
    suspend fun getPlanSummaries(feedItem: FeedItem): Result<List<PlanSummary>>
}
