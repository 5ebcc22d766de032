/*
 * Turns activity and memory callbacks into app-session analytics events. The first resume of this
 * tracker records the launch and a session start from a closed app. A `TRIM_MEMORY_UI_HIDDEN` trim
 * ends the session and sets `backgroundPending`. The next resume reads that flag and logs a
 * session start from the background. The three boolean fields are the only state shared between
 * callbacks, so every later event depends on the order Android delivers them in.
 */
package app.context

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle
import analytics.AnalyticsTracker
import component.AppComponent
import app.lifecycle.ActivityDisposables
import app.tracking.events.ActionEventContext
import app.tracking.events.AnalyticsEvent
import app.tracking.events.ShareSource
import app.tracking.events.AnalyticsEvent2 as TrackingEvent
import session.SessionPreferences
import tracking.visibility.VisibilityTrackingSettings

/**
 * Tracking activity lifecycle
 */

class ActivityLifecycleTracker(
    private val trackingService: AnalyticsTracker = inject(),
    private val appPreferences: SessionPreferences = inject(),
) : Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    /**
     * Starts true and is cleared on the first resume, so the launch block runs once per tracker
     * instance.
     */
    private var firstResume = true
    /**
     * Set when a created activity's package matches, and read and reset on the next start.
     */
    private var feverPackageSeen = false
    /**
     * Set by the UI-hidden trim and consumed by the next resume, so each trip to the background
     * yields one background session start.
     */
    private var backgroundPending = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // `Package.toString()` includes a "package " prefix, so the substring test matches that
        // package and its subpackages; a null package leaves the flag unchanged.
        activity.javaClass.getPackage()
            ?.toString()
            ?.takeIf { it.contains("com.jalverex.fever") }
            ?.let { feverPackageSeen = true }
    }

    private fun handleFirstStart(activity: Activity) {
        // No-op
    }

    override fun onActivityStarted(activity: Activity) {
        // If it's a Fever activity
        if (feverPackageSeen) {
            handleFirstStart(activity)
            // Reset so that later starts skip `handleFirstStart` until another matching activity
            // is created.
            feverPackageSeen = false
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (firstResume) {
            firstResume = false
            trackingService.trackAction(AnalyticsEvent.LaunchApp)
            // Reads `isFirstLaunch` as it stands at this first resume.
            trackingService.addProperty(ActionEventContext.FirstLaunch(appPreferences.isFirstLaunch))
            appPreferences.isFirstImpression = true
            // The count goes up by one per tracker instance, not per resume.
            appPreferences.userRatingLaunchCount = appPreferences.userRatingLaunchCount + 1

            trackingService.trackAction(AnalyticsEvent.StartAppSession(ShareSource.CLOSED))
            trackingService.trackAction(AnalyticsEvent.StartAppSessionExp(ShareSource.CLOSED))
        }
        if (backgroundPending) {
            backgroundPending = false
            trackingService.trackAction(AnalyticsEvent.StartAppSession(ShareSource.BACKGROUND))
        }
    }

    override fun onActivityPaused(activity: Activity) {
        //No-op
    }

    override fun onActivityStopped(activity: Activity) {
        //No-op
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        //No-op
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Clears the disposables held for this activity as it is destroyed.
        ActivityDisposables.of(activity).clear()
    }

    //region: ComponentCallbacks ------------------------------------------------------------------


    override fun onConfigurationChanged(newConfig: Configuration) {
        //No-op
    }


    override fun onLowMemory() {
        //No-op
    }

    /**
     *
     * Called by Android when the current memory status changes; used here to detect when the
     * app goes to the background.
     *
     */
    override fun onTrimMemory(level: Int) {
        when (level) {
            // Other trim levels are ignored.
            ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN -> {
                backgroundPending = true

                // If injecting the settings or calling `isEnabled` throws, the result is treated
                // as false and the report is skipped.
                val isVisibilityTrackingEnabled = runCatching {
                    inject<VisibilityTrackingSettings>().isEnabled()
                }.getOrDefault(false)

                if (isVisibilityTrackingEnabled) {
                    trackingService.trackAction(AnalyticsEvent.VisibilityTrackingReport())
                }

                trackingService.trackAction(AnalyticsEvent.EndAppSession())
                trackingService.trackEvent(TrackingEvent.EndSession)


                // Runs only after the end-of-session events have been handed to the tracker.
                trackingService.clear()

                AppComponent.get().debugPreferences().setTrackingEnabled(false)
            }
        }
    }

    //endregion

    companion object


}
