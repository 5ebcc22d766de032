package modules

import app.favorites.flag.CarouselFeatureFlags
import app.favorites.flag.CheckoutGatewayImpl as CarouselFeatureFlagsImpl
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

// The carousel flag that the search screen reads, as app/di4/CheckoutModule.kt binds it, until that module compiles.
fun getSearchScreenModule(): Module = module {
    factory { CarouselFeatureFlagsImpl(get()) } bind CarouselFeatureFlags::class
}
