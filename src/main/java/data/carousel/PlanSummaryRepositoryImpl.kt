/*
 * Fetches one page of carousel plan summaries and turns the DTO response into a domain response;
 * BaseService's apiCall wraps the outcome in a Result. The page number comes from the request, and
 * the paging fields pass through unchanged.
 */
package data.carousel

import app.feed.CarouselRequest
import app.network.result.Result
import app.network.service.BaseService
import com.jalverex.fever.data.carousel.data.api.CarouselAPI
import com.jalverex.fever.data.plan.data.model.plan.PlanSummaryDTO
import com.jalverex.fever.data.plan.domain.model.plan.PlanSummary
import model.CarouselResponse
import app.ticket.mapper.ServiceLocator

class PlanSummaryRepositoryImpl(
    private val carouselApi: CarouselAPI = ServiceLocator.context().get().rootScope().get(CarouselAPI::class, null, null)
) : PlanSummarySource, BaseService() {

    override suspend fun fetchPlanSummary(request: CarouselRequest): Result<CarouselResponse<PlanSummary>> {
        return apiCall {
            val response = carouselApi.getCarouselItems(
                request.url,
                request.urlParams,
                request.page
            )

            response.toPlanSummary()
        }
    }

    fun CarouselResponse<PlanSummaryDTO>.toPlanSummary(): CarouselResponse<PlanSummary> =
        CarouselResponse<PlanSummary>().apply {
            setNext(this@toPlanSummary.getNext())
            setResults(this@toPlanSummary.getResults().map { it.toDomain() })
            setCount(this@toPlanSummary.getCount())
            setTotal(this@toPlanSummary.getTotal())
            setPrevious(this@toPlanSummary.getPrevious())
        }
}
