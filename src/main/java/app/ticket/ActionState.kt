/*
 * Whether the action tied to the ticket count can be used.
 */
package app.ticket

sealed class ActionState {
    object Enabled : ActionState()
    object Disabled : ActionState()
}
