/*
 * There are two singleton view actions, Open and Close, and `when` can match them exhaustively.
 */
package bridarex.model

sealed class ViewAction {
    object Open : ViewAction()
    object Close : ViewAction()
}
