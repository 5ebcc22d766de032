/*
 * Times tracked events, keyed by their full name, and sends the results to a set of trackers.
 * startTrack stores the caller's attributes together with a start timestamp, and trackLazy adds
 * elapsed-time checkpoints to that entry. endTrack merges the entry with the loading time, an id
 * and the caller's stack frame, passes the merged map to every tracker, then forgets the event. In
 * debug mode the trackers come from the service locator; otherwise they come from a flow that a
 * coroutine collects.
 */
package performance.tracking

import analytics2.AnalyticsEvent
import analytics2.AnalyticsTracker
import app.di.ServiceLocator
import app.tags.CoroutineContextTag
import app.tags.DebugModeTag
import app.tracking.TrackerFlow
import analytics.adapter.PerformanceTrackerAdapter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 *
 * Measures the time between the start and the end of a tracked event and forwards the result to the registered trackers.
 *
 * @param isDebug if true than only the LoggingPerformanceTracker tracker is added
 * @property coroutineContext the coroutine scope context of this instance
 * @property timeInterval the clock used internally
 */
class TracingPerformanceTracker(
    isDebug: Boolean = ServiceLocator.get()
        .resolveC(
            key = DebugModeTag,
            clazz = Boolean::class
        ),
    private val coroutineContext: CoroutineContext =
        ServiceLocator.get().resolveC<CoroutineContext>(
            key = CoroutineContextTag,
            clazz = CoroutineContext::class
        ),
    private val timeInterval: Clock2
) : AnalyticsTracker {

    companion object

    private val trackers: MutableSet<AnalyticsTracker> = mutableSetOf()
    /**
     * Each inner map holds the start attributes, "performance.startingTime" and any checkpoints
     * that trackLazy added.
     */
    private val activeEvents: MutableMap<String, MutableMap<String, Any>> = mutableMapOf()

    init {
        if (isDebug) {
            addTracker(
                ServiceLocator.get().resolveC(clazz = LoggingPerformanceTracker::class)
            )
        } else {
            // Collection runs asynchronously, so events that end before any tracker has arrived
            // reach no tracker.
            collectTrackers()
        }
    }

    private fun collectTrackers() {
        // The coroutine keeps collecting for as long as the flow emits, and it wraps each emitted
        // loader in an adapter before adding it.
        CoroutineScope(coroutineContext).launch {
            TrackerFlow.get().collect { activeTrackerLoader ->
                trackers.add(PerformanceTrackerAdapter(activeTrackerLoader))
            }
        }
    }

    /**
     * If no caller frame is found, this returns an empty map and no trace keys are added.
     */
    private fun buildTraceAttributes(): MutableMap<String, String> {
        val mutableMapOf = mutableMapOf<String, String>()
        findCallerStackTraceElement()?.let {
            mutableMapOf["performance.trace.methodName"] =
                it.methodName
            mutableMapOf["performance.trace.className"] =
                it.className
        }
        return mutableMapOf
    }

    private fun findCallerStackTraceElement(): StackTraceElement? {
        // Skips the frames before the first one from this tracker's file, then the tracker's own frames,
        // and returns the first frame after them. Order of elements in StackTrace _must_ remain unchanged
        // for this to work as expected!
        val className =
            this.javaClass.interfaces.firstOrNull()?.simpleName ?: this.javaClass.simpleName
        // Frames match when their source file name contains the first implemented interface's
        // simple name, or the class's own name if it has none. For frames [A, B(match), C(match),
        // D], the result is D, and the result is null if nothing matches.
        val stackTraceElements = Thread.currentThread().stackTrace
        return stackTraceElements
            .dropWhile { it.fileName.orEmpty().contains(className).not() }
            .dropWhile { it.fileName.orEmpty().contains(className) }
            .firstOrNull()
    }

    /**
     * This gives the elapsed milliseconds since the stored start; for example, a start at 1000 and
     * a current time of 1250 give 250. Callers check activeEvents first, because a missing entry
     * makes the Long cast throw.
     */
    private fun computeLoadingTime(performanceTracker: AnalyticsEvent) = timeInterval.currentMillis() - activeEvents[performanceTracker.fullName]?.get(
        "performance.startingTime") as Long


    override fun endTrack(performanceTrackEvent: AnalyticsEvent, attributes: Map<String, Any>) {
        if (!activeEvents.containsKey(performanceTrackEvent.fullName)) return
        val traceAttributes = buildTraceAttributes()
        // In map addition, later maps win on duplicate keys, so caller attributes and trace
        // attributes override the stored values, loadingTime and id. The id is the key when the
        // name is blank and the fullName otherwise.
        val endAttributes = (activeEvents[performanceTrackEvent.fullName]
            ?: mutableMapOf()) + mutableMapOf(
            "performance.loadingTime" to computeLoadingTime(
                performanceTrackEvent),
            "performance.id" to
                    if (performanceTrackEvent.name.isBlank()) {
                        performanceTrackEvent.key
                    } else {
                        performanceTrackEvent.fullName
                    }
        ) + attributes + traceAttributes
        trackers.forEach { performanceTracker ->
            performanceTracker.endTrack(
                performanceTrackEvent = performanceTrackEvent,
                attributes = endAttributes
            )
        }
        // Removing the entry after forwarding makes a repeated endTrack a no-op until the next
        // startTrack.
        activeEvents.remove(performanceTrackEvent.fullName)
    }

    override fun trackLazy(performanceTrackEvent: AnalyticsEvent, newAttribute: Pair<String, Any>) {
        if (!activeEvents.containsKey(performanceTrackEvent.fullName)) return
        // For example, the pair ("step", "parsed") recorded 120 ms after the start stores
        // "performance.events.step.parsed" = 120, and repeating the same pair overwrites that
        // value.
        activeEvents[performanceTrackEvent.fullName]?.put(
            "performance.events.${newAttribute.first}.${newAttribute.second}",
            computeLoadingTime(performanceTrackEvent)
        )
    }

    override fun startTrack(performanceTrackEvent: AnalyticsEvent, attributes: Map<String, Any>) {
        // Starting the same fullName again replaces the entry and drops its checkpoints. The start
        // time overrides any caller attribute that has the same key.
        activeEvents[performanceTrackEvent.fullName] = (attributes + mutableMapOf(
            "performance.startingTime" to timeInterval.currentMillis()
        )).toMutableMap()
    }

    fun addTracker(performanceTracker: AnalyticsTracker) {
        // Because trackers is a set, adding an equal tracker twice has no effect.
        trackers.add(performanceTracker)
    }


}
