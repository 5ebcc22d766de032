/*
 * Opens or closes the session selector; neither action carries any data.
 */
package bridarex.ui

sealed class SessionSelectorAction {
    object Open : SessionSelectorAction()
    object Close : SessionSelectorAction()
}
