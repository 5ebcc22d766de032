/*
 * Registers carousel and banner dependencies with Koin, all created through one CarouselApiModule.
 * API clients are singles, so each Koin container keeps one instance per type. Sources and
 * repositories are factories whose provider runs on every lookup.
 */
package app.di4

import carousel.di.CarouselApiModule
import com.jalverex.fever.data.carousel.data.api.BannerAPI
import com.jalverex.fever.data.carousel.data.api.CarouselAPI
import data.carousel.BannerSource as BannerCarouselRepository
import app.carousel.CarouselRepository
import data.carousel.BannerSource
import data.carousel.PlanSummarySource
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

private val carouselModule = module {
    // Built once when the top-level value initialises, and shared by all definitions below.
    val carouselApiModule = CarouselApiModule()

    single<CarouselAPI> {
        carouselApiModule.carouselApi()
    } bind CarouselAPI::class

    factory<PlanSummarySource> {
        carouselApiModule.provideCarouselCache()
    } bind PlanSummarySource::class
    factory<CarouselRepository> {
        carouselApiModule.provideCarouselLocalSource()
    } bind CarouselRepository::class

    //Banner
    single<BannerAPI> {
        carouselApiModule.bannerApi()
    } bind BannerAPI::class

    // The bind call repeats the type already given in angle brackets.
    factory<BannerSource> {
        carouselApiModule.provideBannerRepository()
    } bind BannerSource::class
    factory<BannerCarouselRepository> {
        carouselApiModule.provideBannerRepository()
    } bind BannerCarouselRepository::class
}

/**
 * Returns the same module on every call; the receiver is never read.
 */
fun CarouselApiModule.module(): Module = carouselModule
