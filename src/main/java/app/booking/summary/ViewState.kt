/*
 * Payload-free screen states for empty, loading and error.
 */
package app.booking.summary

sealed class ViewState {
    object EmptyState : ViewState()

    object LoadingState : ViewState()

    object ErrorState : ViewState()
}
