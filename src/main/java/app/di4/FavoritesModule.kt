/*
 * Registers favorites dependencies with Koin. The API client is a single made by one shared
 * FavoritesApiProvider, and two factories build new objects on every lookup with arguments Koin
 * resolves.
 */
package app.di4

import app.favorites.PlanFavoritesImpl
import app.favorites.PlanFavorites
import com.jalverex.fever.data.favorites.api.FavoritesAPI
import favorites.FavoritesApiProvider
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import remote.FavoritesRemoteSource
import remote.FavoritesRemoteSourceImpl

private val favoritesModule = module {
    val favoritesApiProvider = FavoritesApiProvider()

    single<FavoritesAPI> {
        favoritesApiProvider.favoritesApi()
    } bind FavoritesAPI::class
    factory { PlanFavoritesImpl(get()) } bind PlanFavorites::class
    factory { FavoritesRemoteSourceImpl(get()) } bind FavoritesRemoteSource::class
}

/**
 * Returns the same module on every call.
 */
fun FavoritesApiProvider.module(): Module = favoritesModule
