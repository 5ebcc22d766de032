/*
 * Suspending feed contract with three calls: a paged PlanSummary carousel built from a
 * FeedCarouselRequest, the feed for a city, and dismissal of a notification by id.
 */
package app.api

import app.network.result.Result
import com.jalverex.fever.data.model.feed.domain.FeedItemResponse
import com.jalverex.fever.data.plan.domain.model.plan.PlanSummary
import model.CarouselResponse

/**
 * Feed endpoints; failures come back as Result.Error.
 */
interface FeedCarouselApi {

    suspend fun getFeedCarousel(feedCarouselRequest: FeedCarouselRequest): Result<CarouselResponse<PlanSummary>>

    /**
     * forYouVersion is nullable, while showForYouCarousel must always be passed.
     */
    suspend fun getFeedByCityId(
        cityId: String,
        showForYouCarousel: Boolean,
        forYouVersion: String?
    ): Result<FeedItemResponse>

    /**
     * A Unit result tells the caller only whether the dismissal succeeded.
     */
    suspend fun dismissNotification(notificationId: String): Result<Unit>
}
