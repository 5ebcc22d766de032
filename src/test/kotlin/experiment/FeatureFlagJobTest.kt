package experiment

import analytics.AnalyticsTracker
import analytics.TrackerName
import app.control.Toggle
import app.planselector.MobileWebViewFilter
import app.support.DeviceInfoProvider
import app.preferences.FeatureStore
import com.jalverex.fever.data.plan.domain.model.plan.MobileWebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's flags through the experiments core module (app.di4.CoreModule) that the start registers, its routing manager and the Optimizely service. */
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
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.packageManager.getPackageInfo(app.packageName, 0).versionName.orEmpty(), attributes["android_app_version"])
        assertFalse(store.isFirstLaunch())
    }

    // With the plan web view flag on, a page whose max Android version is below the app's version is not shown.
    @Test
    fun aPlanWebViewIsNotShownToAnAppNewerThanItsMaxVersion() {
        GlobalContext.get().get<DebugOverrides>().setOverride("PLAN_WEB_VIEW_ANDROID", true)
        val app = object : DeviceInfoProvider {
            override fun getDeviceId() = "device-1"
            override fun getAppName() = "Fever"
            override fun getAppVersionName() = "5.10.0"
        }
        val filter = MobileWebViewFilter(RoutingExperimentManager(isDebugMode = true), app)
        assertTrue(filter.shouldShow(MobileWebView("https://localhost/plan", "5.10.0")))
        assertFalse(filter.shouldShow(MobileWebView("https://localhost/plan", "5.9")))
    }
}
