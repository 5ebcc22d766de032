/*
 * Two payload-free navigation messages, Back and Close, as singleton objects.
 */
package app.state

internal sealed class NavigationAction {
    object Back : NavigationAction()
    object Close : NavigationAction()
}
