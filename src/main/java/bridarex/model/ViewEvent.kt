/*
 * There are two singleton view events, Started and Stopped, and `when` can match them
 * exhaustively.
 */
package bridarex.model

sealed class ViewEvent {
    object Started : ViewEvent()
    object Stopped : ViewEvent()
}
