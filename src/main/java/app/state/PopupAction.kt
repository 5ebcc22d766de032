/*
 * Two payload-free popup messages, Dismiss and Retry, as singleton objects.
 */
package app.state

internal sealed class PopupAction {
    object Dismiss : PopupAction()
    object Retry : PopupAction()
}
