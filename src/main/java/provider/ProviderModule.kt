/*
 * Registers app-wide singletons for string resources and the top activity, both built from the
 * Android context Koin was started with.
 */
package provider

import app.resources3.AndroidStringProvider
import app.resources3.ResourceProvider
import app.support.AppTasksTopActivityProvider
import app.support.TopActivityProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/** Providers of app-wide values. */
fun getProviderModule(): Module = module {
    single<ResourceProvider> { AndroidStringProvider(androidContext()) }
    single<TopActivityProvider> { AppTasksTopActivityProvider(androidContext()) }
}
