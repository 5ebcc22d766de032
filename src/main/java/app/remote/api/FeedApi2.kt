/*
 * Declares suspending feed calls that return Result. They load a city's feed, load a page of plan
 * summaries for one feed item, and mark a notification as read.
 */
package app.remote.api

import app.network.result.Result
import com.jalverex.fever.data.model.feed.domain.FeedItem
import com.jalverex.fever.data.model.feed.domain.FeedItemResponse
import com.jalverex.fever.data.plan.domain.model.plan.PlanSummary
import model.CarouselResponse

interface FeedApi2 {
    suspend fun markNotificationRead(notificationId: String): Result<Unit>
    /**
     * forYouVersion is nullable and separate from the showForYouCarousel flag, so either can be
     * passed independently of the other.
     */
    suspend fun getFeed(
        cityId: String,
        showForYouCarousel: Boolean,
        forYouVersion: String?
    ): Result<FeedItemResponse>

    suspend fun getFeedItemPlanSummary(
        feedItem: FeedItem,
        page: Int,
        randomize: Boolean
    ): Result<CarouselResponse<PlanSummary>>
}
