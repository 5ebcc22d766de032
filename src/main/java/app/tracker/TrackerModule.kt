/*
 * Each provide method builds one tracker dependency when called and keeps no state, so every call
 * returns a new instance.
 */
package app.tracker

import analytics5.FacebookAnalyticsTracker
import analytics5.MixpanelTracker
import android.content.Context
import com.facebook.appevents.AppEventsLogger
import com.jalverex.fever.core.tracker.services.repository.FeverTrackerApi
import com.mixpanel.android.mpmetrics.MixpanelAPI
import network.NetworkComponent

/**
 * Makes the trackers that need a Context or the network; the tracker Koin module binds what these
 * return.
 */
class TrackerModule {

    /**
     * Wraps an AppEventsLogger created from the given context.
     */
    fun provideCache(context: Context): FacebookAnalyticsTracker =
        FacebookAnalyticsTracker(AppEventsLogger.newLogger(context))

    /**
     * The Mixpanel tracker is given the app's version name.
     */
    fun provideMixpanel(context: Context): MixpanelTracker =
        MixpanelTracker(MixpanelAPI(), appVersion(context))

    fun provideTrackerConfig(): TrackerModuleConfig = TrackerModuleConfig()

    /**
     * Created from NetworkComponent's shared Retrofit service.
     */
    fun provideFeverTrackerApi(): FeverTrackerApi =
        NetworkComponent.component.getRetrofitService().create(FeverTrackerApi::class.java)

    /**
     * A null versionName becomes "".
     */
    private fun appVersion(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
}
