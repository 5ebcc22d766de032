/*
 * A result is either loading or an error with an optional message.
 */
package app.profile.model

sealed class ResultState {
    object LoadingState: ResultState()
    data class ErrorState(val errorMessage: String?): ResultState()
}
