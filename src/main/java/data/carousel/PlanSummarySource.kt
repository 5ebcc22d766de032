/*
 * Contract for loading one page of plan summaries for a carousel request, together with its paging
 * data.
 */
package data.carousel

import app.feed.CarouselRequest
import app.network.result.Result
import com.jalverex.fever.data.plan.domain.model.plan.PlanSummary
import model.CarouselResponse

interface PlanSummarySource {
    suspend fun fetchPlanSummary(request: CarouselRequest): Result<CarouselResponse<PlanSummary>>
}
