/*
 * Loads carousel banners from the remote API and maps each item to a domain Banner; BaseService's
 * apiCall wraps the outcome in a Result.
 */
package data.carousel

import app.feed.Banner
import app.feed.CarouselRequest
import app.network.result.Result
import app.network.service.BaseService
import com.jalverex.fever.data.carousel.data.api.BannerAPI
import app.ticket.mapper.ServiceLocator

/**
 * With no argument given, the API comes from the service locator's root scope.
 */
class BannerRepositoryImpl(
    private val bannerApi: BannerAPI = ServiceLocator.context().get().rootScope().get(BannerAPI::class, null, null)
) : BannerSource, BaseService() {

    override suspend fun fetchBanners(request: CarouselRequest): Result<List<Banner>> {
        return apiCall {
            val response = bannerApi.getCarouselBanners(
                request.url,
                request.urlParams
            )
            response.results.mapNotNull { dto -> dto.toDomain() }
        }
    }
}
