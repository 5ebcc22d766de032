/*
 * Marks whether a contacts search is idle or currently running.
 */
package app.contacts

sealed class SearchState {
    object Idle: SearchState()
    object Searching : SearchState()
}
