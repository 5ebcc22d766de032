/*
 * Serves plan carousel pages by passing each request to a plan summary source, which is
 * PlanSummaryRepositoryImpl unless the caller supplies one.
 */
package data.carousel

import app.feed.CarouselRequest
import app.network.result.Result
import com.jalverex.fever.data.plan.domain.model.plan.PlanSummary
import model.CarouselResponse

/** Fetches each carousel page as plan summaries from the server. */
class CarouselDataSourceImpl(
    private val planSummarySource: PlanSummarySource = PlanSummaryRepositoryImpl(),
) : CarouselDataSource {
    /**
     * The source's Result is returned unchanged, so a failure reaches the caller as the source
     * reported it.
     */
    override suspend fun fetchPlanCarousel(request: CarouselRequest): Result<CarouselResponse<PlanSummary>> =
        planSummarySource.fetchPlanSummary(request)
}
