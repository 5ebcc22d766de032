/*
 * Contract for fetching a carousel's banners as a list wrapped in a Result.
 */
package data.carousel

import app.feed.Banner
import app.feed.CarouselRequest
import app.network.result.Result

interface BannerSource {
    suspend fun fetchBanners(request: CarouselRequest): Result<List<Banner>>
}
