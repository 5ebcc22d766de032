/*
 * Writes visibility-tracking debug output through the logger's error channel, prefixed with the
 * VisibilityTracking tag, and only when the debug setting is on. Both dependencies default to the
 * Koin global container, so Koin must be started before building one without arguments.
 */
package app.analytics.report

import com.google.gson.GsonBuilder
import logging.Logger
import org.koin.core.context.GlobalContext
import trackinglog.VisibilityTracking
import sessions.SourceProvider
import tracking.visibility.VisibilityTrackingSettings

internal class ReportLogger(
    visibilityTrackingFeatureChecker: VisibilityTrackingSettings = GlobalContext.get().get(),
    private val logger: Logger = GlobalContext.get().get(),
) : ReportSink {

    /**
     * Read once at construction, so later changes to the setting do not reach this instance.
     */
    private val enabled = visibilityTrackingFeatureChecker.isDebugEnabled()

    override fun logScope(scope: SourceProvider) {
        if (enabled) {
            logger.logError(message = VisibilityTracking.tag + " - ${scope.getSessionId()}")
        }
    }

    override fun logScopeMessage(scope: SourceProvider, message: String) {
        if (enabled) {
            logger.logError(message = VisibilityTracking.tag + " - ${scope.getSessionId()}: $message")
        }
    }

    override fun report(value: Any?) {
        if (enabled && value != null) {
            val gson = GsonBuilder().create()
            // If Gson cannot serialize the value, a fixed message is logged instead of the
            // exception escaping.
            runCatching {
                logger.logError(message = VisibilityTracking.tag + ": ${gson.toJson(value)}")
            }.onFailure {
                logger.logError(message = VisibilityTracking.tag + ": error logging report")
            }
        }
    }
}
