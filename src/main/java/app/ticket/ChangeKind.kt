/*
 * What caused a ticket count change: setup, an increment or a decrement.
 */
package app.ticket

enum class ChangeKind {
    INITIAL,
    INCREMENT,
    DECREMENT
}
