/*
 * Adapts a feed API to the carousel interface. Each call runs inside apiCall from BaseService,
 * which yields a Result, and raw responses are mapped to domain models. Carousel pages are
 * repacked into a CarouselResponse, and errors are rebuilt as new Error values.
 */
package api

import app.api.FeedCarouselApi
import app.api.FeedCarouselRequest
import app.network.result.Result
import app.network.service.BaseService
import com.jalverex.fever.data.api.FeedApi
import com.jalverex.fever.data.model.feed.domain.FeedItemResponse
import com.jalverex.fever.data.plan.domain.model.plan.PlanSummary
import model.CarouselResponse

class FeedRepository(
    private val api: FeedApi
) : BaseService(), FeedCarouselApi {

    override suspend fun dismissNotification(id: String): Result<Unit> = apiCall {
        api.putNotifyOneSignalPushNotificationOpened(notificationId = id)
    }

    override suspend fun getFeedCarousel(request: FeedCarouselRequest): Result<CarouselResponse<PlanSummary>> {
        val result = apiCall {
            api.getCarouselItems(
                url = request.url,
                params = request.queryParams,
                page = request.page
            )
        }
        // The Error is rebuilt field by field because its success type changes from the raw
        // response to CarouselResponse<PlanSummary>.
        return when (result) {
            is Result.Success -> {
                Result.Success(
                    CarouselResponse<PlanSummary>().apply {
                        setResults(result.unwrap().results.mapNotNull { it.toDomain() })
                        setNext(result.unwrap().next)
                    }
                )
            }
            is Result.Error -> {
                Result.Error(
                    errorMessage = result.errorMessage,
                    exception = result.exception
                )
            }
        }
    }

    override suspend fun getFeedByCityId(
        cityId: String,
        experimentalHappening: Boolean,
        layout_version: String?
    ): Result<FeedItemResponse> = apiCall {
        api.getFeedByCityId(
            cityId = cityId,
            showForYouCarousel = experimentalHappening,
            forYouVersion = layout_version
        ).toDomain()
    }
}
