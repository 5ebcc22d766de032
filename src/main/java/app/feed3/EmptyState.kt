/*
 * Closed set of three stateless markers, matchable exhaustively in a when.
 */
package app.feed3

sealed interface EmptyState {
    object FirstEmptyState : EmptyState
    object SecondEmptyState : EmptyState
    object ThirdEmptyState : EmptyState
}
