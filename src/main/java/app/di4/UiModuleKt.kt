/*
 * Declares Koin factories, so each lookup builds a new ContextBinding or ActivityBinding instead
 * of sharing one.
 */
package app.di4

import androidx.activity.ComponentActivity
import city.ActivityBinding
import city.CitySelectionCallbacks
import context.ContextBinding
import context.ContextHolder
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import user.UiModuleBuilder

private val module: Module =
    module {
        // Both arguments are resolved from the container by inferred type.
        factory { ContextBinding(get(), get()) } bind ContextHolder::class
        // The caller must pass the ComponentActivity as an injection parameter, for example with
        // parametersOf.
        factory { params ->
            ActivityBinding(
                params.get<ComponentActivity>(),
                get(),
            )
        } bind CitySelectionCallbacks::class
    }

internal fun UiModuleBuilder.asModule(): Module = module
