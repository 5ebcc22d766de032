/*
 * There are two singleton selection modes, Single and Multiple, and `when` can match them
 * exhaustively.
 */
package bridarex.model

sealed class SelectionMode {
    object Single : SelectionMode()
    object Multiple : SelectionMode()
}
