/*
 * An on/off message with two payload-free singleton cases.
 */
package app.state

internal sealed class ToggleAction {
    object On : ToggleAction()
    object Off : ToggleAction()
}
