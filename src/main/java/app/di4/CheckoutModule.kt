/*
 * Registers two checkout factory bindings with Koin, so every lookup builds a new object with
 * constructor arguments resolved from other loaded modules.
 */
package app.di4

import checkout.CheckoutComponent
import app.favorites.flag.CarouselFeatureFlags
import app.favorites.flag.CheckoutGatewayImpl as CarouselFeatureFlagsImpl
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import repository.CheckoutRepository
import repository.CheckoutRepositoryImpl

private val checkoutModule = module {
    // Because of the import alias, a CheckoutGatewayImpl is built here.
    factory { CarouselFeatureFlagsImpl(get()) } bind CarouselFeatureFlags::class
    factory { CheckoutRepositoryImpl(get(), get()) } bind CheckoutRepository::class
}

fun CheckoutComponent.module(): Module = checkoutModule
