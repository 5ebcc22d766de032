/*
 * Groups item nodes by session scope and lazily keeps one visibility tracker per scope, with all
 * trackers sharing one logger and one debouncer. trackView fills registries keyed by session id.
 * getEventProperties walks those registries, collects each scope's tracker results under its
 * session id and adds the id stored by track.
 */
package visibility.tracking

import app.accessibility.ItemNode
import app.debounce.Debouncer
import org.koin.core.context.GlobalContext
import app.analytics.report.ReportSink
import sessions.SessionRegistry
import sessions.SessionRegistryImpl
import sessions.SourceProvider
import ui.visibility.VisibilityTracker

// Dependencies default to the instances registered in the global Koin container.
class VisibilityTrackerImpl(
    visibilityTrackingLogger: ReportSink = GlobalContext.get().get(),
    visibilityTrackingWorkHandler: Debouncer = GlobalContext.get().get()
) : VisibilityTrackerFactory {
    private val visibilityLogger: ReportSink = visibilityTrackingLogger
    private val workHandler: Debouncer = visibilityTrackingWorkHandler

    /**
     * Stays empty until track is called, and is reported as the userId property.
     */
    private var currentId: String = ""

    /**
     * Filled lazily by getScopeState and kept apart from the registries, so a state may exist for
     * a scope that has no views.
     */
    private val scopeStates: MutableMap<String, VisibilityTracker> = mutableMapOf()
    private val scopeTrackers: MutableMap<String, SessionRegistry> = mutableMapOf()

    override fun track(id: String) {
        this.currentId = id
    }

    override fun trackView(view: ItemNode) {
        val key = view.scope.getSessionId()
        // The registry wraps the first node's scope, and later nodes with the same session id join
        // it.
        val tracker = scopeTrackers.getOrPut(key) { SessionRegistryImpl(view.scope) }
        tracker.addView(view)
    }

    /**
     * An unknown session id yields an empty list.
     */
    override fun getVisibleViews(scope: SourceProvider): List<ItemNode> =
        getScopeRegistries()[scope.getSessionId()]?.getViews() ?: listOf()

    // One report per scope, keyed by session id, plus the current user id.
    override fun getEventProperties(): Map<String, Any> {
            val properties: MutableMap<String, Any> = mutableMapOf()
            forEachScope { scopeProvider, views ->
                properties[scopeProvider.getSessionId()] = views
            }
            properties["userId"] = getId()
            return properties
        }


    override fun getScopeState(scope: SourceProvider): VisibilityTracker {
        val key = scope.getSessionId()
        // Reuses the cached tracker, or builds one and stores it so that later calls share it.
        return scopeStates[key] ?: run {
            VisibilityTracker(scope, visibilityLogger, workHandler).also {
                scopeStates[key] = it
            }
        }
    }

    fun getScopeReport(scope: SourceProvider): List<Any> {
        return getScopeState(scope).collectResults()
    }

    fun forEachScope(block: (scopeProvider: SourceProvider, views: List<Any>) -> Unit) {
        // Calling getScopeReport here may create scope states as a side effect.
        getScopeRegistries().forEach { (_, scope) ->
            val scopeProvider = scope.getScope()
            block(scopeProvider, getScopeReport(scopeProvider))
        }
    }

    fun getScopeRegistries(): Map<String, SessionRegistry> = scopeTrackers

    fun getId(): String = currentId


    companion object
}
