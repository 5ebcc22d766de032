/*
 * Error-screen actions, each carrying a string the error view uses as a UI test tag.
 */
package app.upcomingevents

sealed class ErrorAction(val value: String) {
    object RetryAction : ErrorAction("RetryButton")
}
