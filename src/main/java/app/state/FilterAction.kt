/*
 * Two data-free filter messages, Apply and Reset, each a singleton object.
 */
package app.state

internal sealed class FilterAction {
    object Apply : FilterAction()
    object Reset : FilterAction()
}
