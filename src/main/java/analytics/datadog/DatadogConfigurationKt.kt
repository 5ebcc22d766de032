/*
 * Returns 100 for debug builds, otherwise the configured rumSampleRate as a Float.
 */
package analytics.datadog

import datadog.config.DatadogConfiguration

fun DatadogConfiguration.sampleRateFor(isDebugConfiguration: Boolean): Float {
  return if (isDebugConfiguration) 100f else rumSampleRate.toFloat()
}
