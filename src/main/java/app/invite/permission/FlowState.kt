/*
 * Closed set of three outcomes a flow can end in: accepted, dismissed or cancelled.
 */
package app.invite.permission

sealed class FlowState {
    object Accepted : FlowState()
    object Dismissed : FlowState()
    object Cancelled: FlowState()
}
