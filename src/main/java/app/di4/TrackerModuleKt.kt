/*
 * Declares one Koin module of analytics and tracking dependencies, kept in a private top-level
 * value and returned by an extension function. Several definitions delegate to one TrackerModule
 * instance made when the module block runs; the rest construct their types directly. Singles are
 * built once per Koin container on first lookup, while the factory builds a new object per
 * request.
 */
package app.di4

import android.content.Context
import analytics.AnalyticsManager
import analytics.AnalyticsTracker
import com.jalverex.fever.core.tracker.services.repository.FeverTrackerApi
import app.tracker.TrackerModule
import app.tracker.TrackerModuleConfig
import app.tracker.Resettable
import com.optimizely.ab.android.sdk.OptimizelyManager
import prefs.TrackerSharedPrefs
import hg.TrackerSessionStore
import analytics5.FacebookAnalyticsTracker
import analytics5.FeverTracker
import analytics5.FirebaseAnalyticsTracker
import analytics5.MixpanelTracker
import analytics5.OptimizelyAnalytics
import analytics5.SalesforceAnalytics
import tracker.EventTracker
import tracker.EventTrackerImpl
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

private val trackerModule: Module = module {
    // One provider instance backs all definitions below that delegate to it.
    val tracker = TrackerModule()
    // Needs a Context already registered in the container, or this lookup fails when the single is
    // first resolved.
    single {
        tracker.provideCache(get<Context>())
    } binds arrayOf(FacebookAnalyticsTracker::class, FacebookAnalyticsTracker::class)

    single {
        tracker.provideMixpanel(get<Context>())
    } binds arrayOf(MixpanelTracker::class, MixpanelTracker::class)

    single {
        tracker.provideTrackerConfig()
    } bind TrackerModuleConfig::class

    // As a factory, each injection calls provideFeverTrackerApi again instead of reusing one
    // instance.
    factory {
        tracker.provideFeverTrackerApi()
    } bind FeverTrackerApi::class
    single {
        AnalyticsManager()
    } bind AnalyticsTracker::class
    // Can also be looked up as Resettable, not only by its own class.
    single {
        TrackerSessionStore()
    } bind Resettable::class
    single {
        TrackerSharedPrefs(get<Context>())
    }
    single {
        OptimizelyManager()
    }
    single {
        FeverTracker()
    }

    single {
        FirebaseAnalyticsTracker()
    }
    single {
        OptimizelyAnalytics()
    }
    single {
        SalesforceAnalytics()
    }

    single {
        EventTrackerImpl()
    } bind EventTracker::class
}

// The receiver is not used; every caller gets the same shared module.
fun TrackerModule.getTrackerModule(): Module {
    return trackerModule
}
