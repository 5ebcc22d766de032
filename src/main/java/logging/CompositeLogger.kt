/*
 * Fans each logging call out to a set of loggers. The constructor chooses the initial loggers from
 * the debug flag and the build mode. Outside debug builds it also adds a RemoteLogger for every
 * event from TrackerFlow, for as long as the given coroutine context lives. Plain log messages are
 * filtered by priority before fan-out, while errors, user IDs and city codes always reach every
 * logger.
 */
package logging

import app.logging.LogcatLogger
import app.tags.CoroutineContextQualifier
import app.tags.IsDebugQualifier
import crash.CrashLogger
import events.AnalyticsEvent
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import remote.RemoteLogger
import tracker.TrackerFlow

class CompositeLogger(
    isDebug: Boolean = GlobalContext.get().get(IsDebugQualifier),
    private val coroutineContext: CoroutineContext = GlobalContext.get().get(CoroutineContextQualifier),
) : Logger {

    /**
     * This property is declared before the init block, so it already exists when init adds to it.
     * The set ignores duplicate loggers.
     */
    private val loggers: MutableSet<Logger> = CopyOnWriteArraySet()

    /**
     * An enabled DebugFlag leaves no initial loggers at all, even in debug builds. Debug builds
     * get logcat and crash loggers, and other builds get the crash logger only.
     */
    init {
        addLoggers(
            feverLoggers = when {
                GlobalContext.get().get<DebugFlag>().isEnabled -> emptySet()
                isDebug -> setOf(
                    GlobalContext.get().get<LogcatLogger>(),
                    GlobalContext.get().get<CrashLogger>(),
                )
                else -> setOf(
                    GlobalContext.get().get<CrashLogger>(),
                )
            }
        )
        // Remote loggers are only collected in non-debug builds.
        if (!isDebug)
            collectRemoteLoggers()
    }

    override fun setUserId(userId: String) {
        loggers.forEach { logger -> logger.setUserId(userId) }
    }

    override fun logError(throwable: Throwable?, message: String?) {
        // Drop this method's frame so the trace starts at the caller
        val t = throwable ?: Throwable(message).apply {
            stackTrace = stackTrace.drop(1).toTypedArray()
        }
        loggers.forEach { logger -> logger.logError(t, message) }
    }

    override fun log(message: String, priority: LogPriority, attributes: Map<String, Any>) {
        // minPriority is not overridden here, so the interface default TRACE(2) applies. A
        // DEBUG(1) message is dropped, while TRACE(2) and ERROR(3) are passed on.
        if (priority.value >= minPriority.value)
            loggers.forEach { logger -> logger.log(message, priority, attributes) }
    }

    override fun setCityCode(cityCode: String) {
        loggers.forEach { logger -> logger.setCityCode(cityCode) }
    }

    fun collectRemoteLoggers() {
        // Collects for as long as the context lives, adding a logger per event; loggers is a
        // copy-on-write set, so adds may safely run alongside iteration.
        CoroutineScope(coroutineContext).launch {
            TrackerFlow.instance().collect { analyticsEvent: AnalyticsEvent ->
                loggers.add(RemoteLogger(analyticsEvent))
            }
        }
    }

    /**
     * Can be called at any time after construction. Adding a logger that is already in the set has
     * no effect.
     */
    fun addLoggers(feverLoggers: Set<Logger>) {
        loggers += feverLoggers
    }
}
