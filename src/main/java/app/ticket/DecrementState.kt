/*
 * Whether the decrement control may lower the ticket count further.
 */
package app.ticket

sealed class DecrementState {
    object Blocked : DecrementState()
    object Available : DecrementState()
}
