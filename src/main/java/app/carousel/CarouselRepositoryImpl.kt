/*
 * Passes each carousel page request straight to its data source and returns that result unchanged.
 * With no source given it builds a CarouselDataSourceImpl; a caller can pass another.
 */
package app.carousel

import app.feed.CarouselRequest
import app.network.result.Result
import com.jalverex.fever.data.plan.domain.model.plan.PlanSummary
import data.carousel.CarouselDataSource
import data.carousel.CarouselDataSourceImpl
import model.CarouselResponse

/** Reads carousel pages from their data source. */
class CarouselRepositoryImpl(
    private val dataSource: CarouselDataSource = CarouselDataSourceImpl(),
) : CarouselRepository {
    override suspend fun fetchPlanCarousel(request: CarouselRequest): Result<CarouselResponse<PlanSummary>> =
        dataSource.fetchPlanCarousel(request)
}
