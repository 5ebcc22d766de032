package sessions

import app.accessibility.ItemNode

/**
 * Tracks the current session and associates views to it
 */
interface SessionRegistry {
    /**
     * Returns a list of all the views in the registry
     */
    fun getViews(): List<ItemNode>

    /**
     * Adds a view to the registry
     *
     * @param view the view to add
     */
    fun addView(view: ItemNode)

    /**
     * Returns the scope to identify the session.
     */
    fun getScope(): SourceProvider
}
