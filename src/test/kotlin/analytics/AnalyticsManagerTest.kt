/*
 * Checks how AnalyticsManager routes events to the trackers that a Koin graph provides, started
 * fresh before each test. Each tracker wraps an object the test can read. The MixpanelAPI in a
 * field records tracked events, super properties and profile values. The EventTracker inside
 * FeverTracker appends every event it receives to firstParty. A manager created in a test reaches
 * these trackers, so the assertions read those two records right after the calls. The graph is
 * stopped after each test so the next startKoin does not find one already running.
 */
package analytics

import analytics.events.NamedEvent
import analytics5.FacebookAnalyticsTracker
import analytics5.FeverTracker
import analytics5.FirebaseAnalyticsTracker
import analytics5.MixpanelTracker
import analytics5.OptimizelyAnalytics
import analytics5.SalesforceAnalytics
import android.app.Application
import app.search3.Parameters
import app.deeplink.utm.UtmKey
import com.optimizely.ab.android.sdk.OptimizelyManager
import app.tags.CoroutineContextTag
import app.ticket.mapper.DebugModeQualifier
import app.tracker.Resettable
import app.tracking.events.AnalyticsEvent2
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI
import device.DeviceUtils
import hg.TrackerSessionStore
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import prefs.TrackerSharedPrefs
import tracker.EventTracker
import tracking.PlanEvent
import tracking.PrePurchaseTrackingInfo

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsManagerTest {

    private val mixpanel = MixpanelAPI()
    private val firstParty = mutableListOf<Pair<String, Map<String, Any?>>>()

    @Before
    fun startTrackers() {
        val context = RuntimeEnvironment.getApplication()
        startKoin {
            modules(module {
                single(DebugModeQualifier) { false }
                // The unconfined dispatcher runs tracking coroutines on the calling thread until
                // they suspend, so their work is done by the time the next assertion runs.
                single<CoroutineContext>(CoroutineContextTag) { Dispatchers.Unconfined }
                single { TrackerSharedPrefs(context) }
                single<Resettable> { TrackerSessionStore() }
                single { MixpanelTracker(mixpanel, "1.0") }
                single { OptimizelyAnalytics(OptimizelyManager(), object : DeviceUtils { override fun getDeviceId() = "device" }) }
                single { FirebaseAnalyticsTracker(FirebaseAnalytics()) }
                single { FacebookAnalyticsTracker(AppEventsLogger.newLogger(context)) }
                single { FeverTracker(object : EventTracker {
                    override fun trackEvent(eventName: String, eventProperties: Map<String, Any?>) {
                        firstParty += eventName to eventProperties
                    }
                }) }
                single { SalesforceAnalytics() }
            })
        }
    }

    @After
    fun stop() = stopKoin()

    /**
     * Builds an event that names its own destinations. Every event built here carries the same
     * super properties, and those are what the first-party tracker is expected to receive as the
     * event's properties.
     */
    private fun event(name: String, vararg to: TrackerName) = object : NamedEvent() {
        override val eventName = name
        override val superProperties: Map<String, Any> = mapOf("screen" to "home")
        override val destinations = to.toList()
    }

    @Test
    fun actionsReachOnlyTheTrackersTheyAreMeantFor() {
        val manager = AnalyticsManager()

        manager.trackAction(event("tap_first_party", TrackerName.FEVER_TRACKER))
        manager.trackAction(event("tap_mixpanel", TrackerName.MIXPANEL))

        assertEquals(listOf("tap_first_party" to mapOf("screen" to "home")), firstParty)
        assertEquals(listOf("tap_mixpanel"), mixpanel.trackedEvents.map { it.first })
    }

    @Test
    fun openedLinksKeepTheirFirstCampaignApartFromTheLatest() {
        val manager = AnalyticsManager()

        manager.trackEvent(AnalyticsEvent2.UrlOpened(mapOf(UtmKey.UTM_SOURCE to "newsletter", UtmKey.UTM_TERM to null)))
        manager.trackEvent(AnalyticsEvent2.UrlOpened(mapOf(UtmKey.UTM_SOURCE to "banner")))

        // The plain utm keys follow the latest link, while the _first keys keep the first link's
        // values in both the super properties and the profile. The key whose value was null is
        // never registered.
        assertEquals("banner", mixpanel.superProperties["utm_source"])
        assertEquals("newsletter", mixpanel.superProperties["utm_source_first"])
        assertEquals("newsletter", mixpanel.A().profile["utm_source_first"])
        assertTrue("utm_term" !in mixpanel.superProperties)
    }

    @Test
    fun aPlanAttemptSendsItsPrePurchaseInfoAndTheMoreInfoFlagOnlyWhenASessionHasDetails() {
        val source = object : Parameters { override val params = mapOf<String, Any?>("event_source" to "feed") }
        fun attempt(details: Boolean) =
            PlanEvent.AttemptPlanView(PrePurchaseTrackingInfo(null, null, false, emptyList(), source, details, true))

        // Each attempt goes through its own manager, but both reach the same MixpanelAPI, so
        // trackedEvents holds the plain attempt first and the detailed one second.
        AnalyticsManager().trackAction(attempt(details = false))
        AnalyticsManager().trackAction(attempt(details = true))

        val (plain, withDetails) = mixpanel.trackedEvents.map { it.second }
        assertEquals("feed", plain["event_source"])
        // Without a session, the session id and ticket count are still sent, filled with defaults,
        // while the more-info flag is left out entirely.
        assertEquals("", plain[PropertyName.SESSION_ID.propertyName])
        assertEquals(0, plain[PropertyName.TICKET_COUNT.propertyName])
        assertTrue(PropertyName.MORE_INFO_OPENED.propertyName !in plain)
        assertEquals(true, withDetails[PropertyName.MORE_INFO_OPENED.propertyName])
    }
}
