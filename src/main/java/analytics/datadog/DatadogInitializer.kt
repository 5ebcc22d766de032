/*
 * Starts monitoring from one DatadogConfiguration and a debug flag. initialize builds a
 * configuration through createConfiguration and passes it to b_2.f, along with a fixed instance
 * name and a granted permission state. The RUM, logs and tracing helpers are started after that
 * call.
 */
package analytics.datadog

import android.app.Application
import app.permission.a_2
import datadog.DatadogConfigFactory
import datadog.DatadogTracerInitializer
import datadog.RumInitializer
import datadog.config.DatadogConfiguration
import datadog.resources.DatadogResources
import e9.b_2
import e9.c_2
import l9.d_2
import l9.e_2
import l9.g_2

class DatadogInitializer(private val application: Application,
                         private val datadogResources: DatadogResources,
                         private val rum: RumInitializer,
                         private val logs: DatadogConfigFactory,
                         private val trace: DatadogTracerInitializer) {

  /**
   * The core call runs first and the helpers follow it. Only rum receives the debug flag, and logs
   * takes no configuration.
   */
  fun initialize(datadogConfiguration: DatadogConfiguration, isDebugConfiguration: Boolean) {
    b_2.f(
      instanceName = "fever_datadog_sdk",
      application = application,
      configuration = createConfiguration(datadogConfiguration),
      permissionState = a_2.GRANTED)
    rum.initialize(datadogConfiguration, isDebugConfiguration)
    logs.initialize()
    trace.initialize(datadogConfiguration)
  }

  private fun createConfiguration(datadogConfiguration: DatadogConfiguration): e_2 {
    return e_2.a_2(
      clientToken = datadogConfiguration.clientToken,
      environment = getEnvironment(),
      applicationId = datadogResources.applicationId,
    ).apply {
      d(trackedHosts)
      f(c_2.US1)
      c(true)
      b(d_2.MEDIUM)
      e(g_2.AVERAGE)
    }.a()
  }

  /**
   * Always returns the same name, whatever the debug flag is.
   */
  private fun getEnvironment(): String {
    return "production"
  }

  companion object {
    private val trackedHosts = listOf("app-backend.example")
  }
}
