/*
 * Sealed set of fixed test-tag strings that mark the login error dialog and its two buttons.
 */
package renreLix.ui

sealed class ErrorTag(val tag: String) {
    data object ErrorDialogTag : ErrorTag("ErrorDialog")
    data object ErrorTryAgainButtonTag : ErrorTag("ErrorTryAgainButton")
    data object ErrorCancelButtonTag : ErrorTag("ErrorCancelButton")
}
