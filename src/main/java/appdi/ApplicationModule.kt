package appdi

import app.search.callbacks.ScreenCallbacks
import callbacks.NavigatorScreenCallbacks
import org.koin.core.module.Module
import org.koin.dsl.module

/** Definitions of the application's own screens and their collaborators. */
fun getApplicationModule(): Module = module {
    // The screen hands in the navigator it leaves through.
    factory<ScreenCallbacks> { params -> NavigatorScreenCallbacks(params.get()) }
}
