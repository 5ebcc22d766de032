package app.carousel

import app.feed.CarouselRequest
import app.network.result.Result
import com.jalverex.fever.data.plan.domain.model.plan.PlanSummary
import model.CarouselResponse

/** The plans of a carousel, one page per request. */
interface CarouselRepository {
    suspend fun fetchPlanCarousel(request: CarouselRequest): Result<CarouselResponse<PlanSummary>>
}
