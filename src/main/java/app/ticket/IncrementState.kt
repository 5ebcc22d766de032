/*
 * Whether the ticket count has reached its maximum or can rise.
 */
package app.ticket

sealed class IncrementState {
    object Maxed : IncrementState()
    object Available : IncrementState()
}
