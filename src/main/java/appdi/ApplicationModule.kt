package appdi

import app.search.callbacks.ScreenCallbacks
import app.di6.ParamDefinition
import org.koin.core.module.Module
import org.koin.dsl.module

/** Definitions of the application's own screens and their collaborators. */
fun getApplicationModule(): Module = module {
    // The screen hands in the navigator it leaves through.
    factory<ScreenCallbacks>(definition = ParamDefinition)
}
