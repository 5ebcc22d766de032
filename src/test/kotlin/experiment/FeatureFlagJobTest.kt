package experiment

import analytics.AnalyticsTracker
import analytics.TrackerName
import android.webkit.WebView
import app.control.Toggle
import app.di4.module as experimentsModule
import app.network.client.AppClientConfigProvider
import app.preferences.FeatureStore
import app.tags.BaseUrlQualifier
import app.tags.VersionQualifier
import app.tracking4.WebViewConfigurator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** The app's flags through the experiments core module (app.di4.CoreModule), its routing manager and the Optimizely service. */
@RunWith(RobolectricTestRunner::class)
class FeatureFlagJobTest {
    @After
    fun stop() {
        stopKoin()
    }

    private val flag = object : Toggle() {
        override val title = "SHOW_NEW_FEED"
        override val isActive = true
    }

    // Outside debug mode a flag comes from the Optimizely service, which (having no datafile) answers
    // the flag's own default and ignores a stored debug override; in debug mode the override wins.
    // The service's start writes its attributes into the Optimizely tracker's map and ends the first launch.
    @Test
    fun aFlagComesFromTheOptimizelyServiceAndADebugOverrideOnlyInDebugMode() {
        // The values the core module's client config reads that no start module binds yet.
        loadKoinModules(listOf(AppClientConfigProvider().experimentsModule(), module {
            single<String>(BaseUrlQualifier) { "5.111.0" }
            single<Int>(VersionQualifier) { 1253 }
            single<WebViewConfigurator> {
                object : WebViewConfigurator {
                    override fun trackWebView(webView: WebView) {}
                    override fun trackFeature(eventName: String, variant: String) {}
                }
            }
        }))
        val koin = GlobalContext.get()
        val store = koin.get<FeatureStore>()
        assertTrue(store.isFirstLaunch())
        koin.get<DebugOverrides>().setOverride(flag.title, false)

        assertTrue(koin.get<ExperimentManager>().isFeatureEnabled(flag))
        assertEquals("control", koin.get<ExperimentManager>().getExperimentVariation(object : app.control.Control() {
            override val title = "NEW_CHECKOUT"
        }))
        assertFalse(RoutingExperimentManager(isDebugMode = true).isFeatureEnabled(flag))

        val attributes = koin.get<AnalyticsTracker>().getServiceProperties(TrackerName.OPTIMIZELY)
        assertEquals(true, attributes["is_first_launch"])
        assertEquals(false, attributes["10_percent"])
        assertEquals(1253, attributes["android_app_version_code"])
        assertFalse(store.isFirstLaunch())
    }
}
