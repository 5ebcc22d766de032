/*
 * Koin module wiring user preferences, config and tracking objects, each as a factory so every
 * lookup builds a new instance. Implementations are bound to their interfaces so callers can ask
 * for either type.
 */
package app.di4

import app.consent.UserPreferencesRepository
import app.consent.UserPreferencesRepositoryImpl
import app.tracking.UserPropertiesTracker
import com.jalverex.fever.data.user.data.api.UserPreferencesApi
import config.ConfigRepository
import config.ConfigRepositoryImpl
import config.ConfigUseCase
import datasource.UserPreferencesDataSource
import datasource.UserPreferencesDataSourceImpl
import notifications.NotificationPreferences
import org.koin.dsl.bind
import org.koin.dsl.module
import userapi.ModuleBuilder

private val module =
    module(createdAtStart = false) {
        // One ModuleBuilder is created when the module is defined and is shared by every
        // UserPreferencesApi lookup, though build() runs on each one.
        val builder = ModuleBuilder()
        factory { builder.build() } bind UserPreferencesApi::class
        factory { NotificationPreferences() }
        factory { UserPreferencesRepositoryImpl(get(), get()) } bind UserPreferencesRepository::class
        factory { UserPreferencesDataSourceImpl(get()) } bind UserPreferencesDataSource::class
        factory { ConfigRepositoryImpl() } bind ConfigRepository::class
        factory { ConfigUseCase(userPreferencesRepository = get()) }
        factory { UserPropertiesTracker() }
    }

fun ModuleBuilder.userModule() = module
