/*
 * Supplies a single telemetry configuration; the repository implements it with remote, stored and
 * default fallbacks.
 */
package app.telemetry

import datadog.config.DatadogConfiguration

interface DatadogConfigSource {
    fun provideConfiguration(): DatadogConfiguration
}
