/*
 * Checks how DatadogConfigRepository picks its configuration. An ExperimentManager answers the
 * Datadog flag and its three parameters, and the repository reads them through
 * DatadogConfigRemoteSource and keeps them in SharedPreferences-backed DatadogPreferences. The
 * test expects the remote values while the flag is on, the kept values once it is off, and the
 * defaults for a store that never held remote values.
 */
package app.telemetry

import android.app.Application
import android.content.Context
import app.control.Control
import app.control.Toggle
import app.control.Variable
import app.exchange.FeatureFlag.PlatformDatadog
import app.exchange.FeatureFlag.PlatformDatadog.PlatformDatadogParams
import experiment.ExperimentManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import prefs.storage.SharedPrefsStore

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatadogConfigRepositoryTest {

    /**
     * Read on every isFeatureEnabled call, so setting it to false turns the Datadog flag off from
     * then on.
     */
    private var remoteOn = true
    private val experiments = object : ExperimentManager {
        override fun isFeatureEnabled(featureKey: Toggle, planId: String?) = remoteOn && featureKey == PlatformDatadog
        override fun getFeatureVariable(featureKey: Toggle, featureVariable: Variable): Any? = when (featureVariable) {
            PlatformDatadogParams.PlatformDatadogApplicationId -> "remote-app"
            PlatformDatadogParams.PlatformDatadogClientToken -> "remote-token"
            PlatformDatadogParams.PlatformDatadogSampleRate -> 50
            else -> null
        }
        override fun getExperimentVariation(experimentKey: Control) = ""
    }

    /**
     * Each call builds a new repository. The same name opens the same SharedPreferences file, so a
     * later repository sees what an earlier one stored.
     */
    private fun repository(name: String) = DatadogConfigRepository(
        DatadogPreferences(SharedPrefsStore(RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE))),
        DatadogConfigRemoteSource(experiments, "5.0"),
        "5.0",
    )

    @Test
    fun theRemoteConfigurationWinsAndIsKeptForWhenTheFlagIsOffElseTheDefaultsServe() {
        val remote = repository("datadog").provideConfiguration()
        assertEquals(listOf("remote-app", "remote-token", 50), listOf(remote.appid, remote.clientToken, remote.rumSampleRate))

        remoteOn = false
        assertEquals(remote, repository("datadog").provideConfiguration())
        // A file that never held remote values, with the flag off, gives the default sample rate
        // of 8.
        assertEquals(8, repository("fresh").provideConfiguration().rumSampleRate)
    }
}
