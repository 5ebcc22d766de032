package app.di4

import analytics.AnalyticsTracker
import android.content.Context
import appcontext.ContextDefinition as ContextProvider
import location.LocationRequester
import location.LocationTracker
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Module for Android Context-dependent components.
 *
 * Provides a single LocationTracker, also bound as LocationRequester.
 */
private val ContextModule: Module = module {
    // Requires a Context and an AnalyticsTracker registered in another module; resolution fails on
    // first use if either is missing.
    single {
        LocationTracker(get<Context>(), trackingService = get<AnalyticsTracker>())
    } bind LocationRequester::class
}

/** Returns the context module. */
fun ContextProvider.module(): Module = ContextModule
