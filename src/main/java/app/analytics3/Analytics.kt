/*
 * Declares the core analytics contract on top of SdkCore: registering sinks, listeners and plugins
 * by name, reading, observing and flushing per-feature data, and exposing its executors and event
 * queue.
 */
package app.analytics3

import logging.InternalLogger
import sdk.SdkCore
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService

interface Analytics: SdkCore {
    fun register(name: String, sink: EventSink)
    fun getFeatureData(featureName: String): Map<String, Any>
    fun observeFeature(name: String, callback: (Map<String, Any>) -> Unit)
fun registerPlugin(plugin: AnalyticsPlugin)
fun addListener(name: String, listener: EventLogger)
    fun getScheduledExecutor(): ScheduledExecutorService
    fun getFeature(featureName: String): FeatureHandle?
fun removeListener(name: String, listener: EventLogger)

    fun getExecutor(): ExecutorService
fun getEventQueue(): InternalLogger
fun flushFeature(name: String)
}
