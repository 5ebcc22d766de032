/*
 * Supplies the carousel and banner dependencies. Two methods build Retrofit API interfaces from a
 * Retrofit instance obtained with AlternateHost. The others return a new implementation object on
 * every call, so nothing is cached or shared between callers.
 */
package carousel.di

import com.jalverex.fever.data.carousel.data.api.BannerAPI
import com.jalverex.fever.data.carousel.data.api.CarouselAPI
import data.carousel.BannerSource as BannerRepository
import data.carousel.BannerRepositoryImpl
import app.carousel.CarouselRepository
import app.carousel.CarouselRepositoryImpl
import data.carousel.CarouselDataSource
import data.carousel.CarouselDataSourceImpl
import data.carousel.PlanSummarySource as CarouselPlanSummaryDataSource
import data.carousel.PlanSummaryRepositoryImpl as CarouselPlanSummaryDataSourceImpl
import network.AlternateHost
import retrofit2.Retrofit
import rz0.a_2

class CarouselApiModule {

    /**
     * Retrofit's create builds a proxy that implements CarouselAPI. bannerApi uses the same lookup
     * chain with the same AlternateHost argument.
     */
    fun carouselApi(): CarouselAPI {
        return a_2.a().j().d().e<Retrofit>(Retrofit::class, AlternateHost, null)
            .create(CarouselAPI::class.java)
    }

    fun provideCarouselLocalSource(): CarouselDataSource {
        return CarouselDataSourceImpl()
    }

    fun provideCarouselRepository(): CarouselRepository {
        return CarouselRepositoryImpl()
    }

    fun provideBannerRepository(): BannerRepository {
        return BannerRepositoryImpl()
    }

    fun provideCarouselCache(): CarouselPlanSummaryDataSource {
        return CarouselPlanSummaryDataSourceImpl()
    }

    fun bannerApi(): BannerAPI {
        return a_2.a().j().d().e<Retrofit>(Retrofit::class, AlternateHost, null)
            .create(BannerAPI::class.java)
    }
}
