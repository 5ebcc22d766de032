package sessions

import app.accessibility.ItemNode
import visibility.DefaultVisibilityTracker
import visibility.VisibilityTracker

/**
 * Tracks the current session and associates views to it
 */
class SessionRegistryImpl(
    private val scope: SourceProvider,
) : SessionRegistry {
    /**
     * LinkedHashMap keeps session insertion order, so getViews() lists views grouped by session in
     * the order sessions first appeared.
     */
    private val sessionsByKey: MutableMap<String, VisibilityTracker> = LinkedHashMap()

    override fun getViews(): List<ItemNode> = sessionsByKey.values.map { it.getVisibleViews() }.flatten()

    /**
     * Adds a view to the registry
     *
     * @param view the view to add
     */
    override fun addView(view: ItemNode) {
        val key = view.session.sessionId
        val tracker =
            sessionsByKey.getOrPut(key) {
                DefaultVisibilityTracker(view.session)
            }
        tracker.trackView(view)
    }

    /**
     * Returns the live backing map, not a copy.
     */
    fun getSessionsByKey(): Map<String, VisibilityTracker> = sessionsByKey

    override fun getScope(): SourceProvider = scope
}
