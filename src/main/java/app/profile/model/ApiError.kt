/*
 * Error kinds that share a message, and only the unknown kind may hold null.
 */
package app.profile.model

sealed class ApiError(val message: String?) {
    class MessageApiError(message: String) : ApiError(message)
    class UnknownApiError(errorMessage: String?) : ApiError(errorMessage)
}
