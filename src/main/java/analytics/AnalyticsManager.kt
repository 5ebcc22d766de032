/*
 * Fans analytics calls out to six lazily resolved trackers, each getting a call only when its name
 * is in the event's or property's destinations. In debug mode, actions and properties are also
 * kept in memory until flush clears them. Actions aimed at TrackerName.OPTIMIZELY record their
 * names, and the first one starts one background coroutine that waits for Datadog and then
 * attaches the collected names to RUM as "experiments". Building an instance clears shared prefs
 * and resets the Resettable.
 */
package analytics

import com.datadog.android.Datadog
import com.datadog.android.rum.GlobalRumMonitor
import app.tags.CoroutineContextTag as BackgroundContextQualifier
import app.ticket.mapper.DebugModeQualifier
import analytics.events.EventTypeBase
import analytics.events.NamedEvent
import analytics.events.NamedEventTracker
import analytics.events.ToggleableEvent
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.mp.KoinPlatformTools
import prefs.TrackerSharedPrefs
import analytics5.FacebookAnalyticsTracker
import analytics5.FirebaseAnalyticsTracker
import analytics5.FeverTracker as FirstPartyTracker
import analytics5.MixpanelTracker
import analytics5.OptimizelyAnalytics
import analytics5.SalesforceAnalytics
import app.tracker.Resettable

class AnalyticsManager(
        private val isDebug: Boolean = KoinPlatformTools.defaultContext().get().get<Boolean>(DebugModeQualifier),
        private val trackerSharedPrefs: TrackerSharedPrefs = KoinPlatformTools.defaultContext().get().get<TrackerSharedPrefs>(),
        private val scope: CoroutineScope = CoroutineScope(KoinPlatformTools.defaultContext().get().get<CoroutineContext>(BackgroundContextQualifier)),
) : AnalyticsTracker {

    companion object

    /**
     * Event names collected for the "experiments" attribute; it also serves as the lock for
     * experimentSyncStarted.
     */
    private val trackedEvents = mutableSetOf<String>()
    private var experimentSyncStarted: Boolean = false
    private var experimentsSent: Boolean = false
    /**
     * Poll interval, grown by 100 ms after each wait.
     */
    private var delayMs: Long = 100
    private val loggedEvents: MutableList<NamedEvent> = mutableListOf()
    private val loggedProperties: MutableList<NamedEventTracker> = mutableListOf()

    /**
     * NONE keeps the manager itself from matching any destination.
     */
    override val name: TrackerName
        get() = TrackerName.NONE

    private val firstService: MixpanelTracker by lazy { KoinPlatformTools.defaultContext().get().get<MixpanelTracker>() }
    private val secondService: OptimizelyAnalytics by lazy { KoinPlatformTools.defaultContext().get().get<OptimizelyAnalytics>() }
    private val thirdService: FirebaseAnalyticsTracker by lazy { KoinPlatformTools.defaultContext().get().get<FirebaseAnalyticsTracker>() }
    private val fourthService: FacebookAnalyticsTracker by lazy { KoinPlatformTools.defaultContext().get().get<FacebookAnalyticsTracker>() }
    private val fifthService: FirstPartyTracker by lazy { KoinPlatformTools.defaultContext().get().get<FirstPartyTracker>() }
    private val sixthService: SalesforceAnalytics by lazy { KoinPlatformTools.defaultContext().get().get<SalesforceAnalytics>() }

    /**
     * A new list on each call, which resolves all six lazy trackers the first time.
     */
    private fun getServices(): List<AnalyticsTracker> =
            listOf(
                    firstService,   //Mixpanel
                    secondService,  //Optimizely
                    thirdService,   //Firebase
                    fourthService,  //Facebook
                    fifthService,   //first-party tracker
                    sixthService    //Salesforce
            )



    /**
     * Each new instance wipes tracker prefs and resets the Resettable before any tracking.
     */
    init{
        clear()
    }

    override fun setUserId(userID: String) {
        getServices().forEach {
            it.setUserId(userID)
        }
    }

    override fun getProperties(): List<NamedEventTracker> {
        // Returns the live list, so a later flush empties what callers hold.
        return loggedProperties
    }


    override fun trackEvent(event: ToggleableEvent) {
        super.trackEvent(event)
        getServices().forEach {
            if (event.destinations.contains(it.name)) {
                it.trackEvent(event)
            }
        }
    }

    override fun clear() {
        trackerSharedPrefs.clear()
        KoinPlatformTools.defaultContext().get().get<Resettable>().reset()
    }

    override fun trackUserEvent(event: EventTypeBase) {
        super.trackUserEvent(event)
        getServices().forEach {
            if (event.destinations.contains(it.name)) {
                it.trackUserEvent(event)
            }
        }
    }

    override fun addProperty(property: NamedEventTracker) {
        super.addProperty(property)
        getServices().forEach {
            if (property.destinations.contains(it.name)) {
                it.addProperty(property)
            }
        }

        if (isDebug) {
            loggedProperties.add(property)
        }
    }

    override fun getActionEvents(): List<NamedEvent> {
        return loggedEvents
    }

    /**
     * Asks the first tracker whose name matches, and gives an empty map when none does.
     */
    override fun getServiceProperties(service: TrackerName): MutableMap<String, Any> {
        return getServices().find {
            it.name == service
        }?.getServiceProperties(service) ?: mutableMapOf()
    }

    override fun trackAction(event: NamedEvent) {
        getServices().forEach {
            if (event.destinations.contains(it.name)) {
                it.trackAction(event)
            }
        }


        if (event.destinations.contains(TrackerName.OPTIMIZELY)) {
            startExperimentSync(event.eventName)
        }

        if (isDebug) {
            loggedEvents.add(event)
        }
    }


    /**
     * Drops only the debug logs; nothing is sent to the trackers.
     */
    override fun flush() {
        loggedEvents.clear()
        loggedProperties.clear()
    }



    /**
     * Names added while polling still go out, because the set is copied only when Datadog is
     * ready; names added after that are kept but never sent.
     */
    fun startExperimentSync(eventName: String) {
        // Adds the name and claims the start flag in one locked step, so only one caller launches
        // the coroutine.
        val firstCall = synchronized(trackedEvents) {
            trackedEvents.add(eventName)
            val first = !experimentSyncStarted
            experimentSyncStarted = true
            first
        }
        if (!firstCall) return
        scope.launch {
            // The check comes before each wait: waits of 100 to 1000 ms (5500 ms in all) pass,
            // delayMs reaches 1100, and the next pass gives up, still waiting 1100 ms before the
            // loop ends.
            while (!experimentsSent) {
                when {
                    Datadog.isInitialized() -> {
                        experimentsSent = true
                        GlobalRumMonitor.get().addAttribute("experiments", synchronized(trackedEvents) { trackedEvents.toSet() })
                    }
                    (delayMs > 1000) -> { // give up once the delay grows past one second
                        experimentsSent = true
                    }
                }
                delay(delayMs)
                delayMs += 100
            }
        }
    }


}
