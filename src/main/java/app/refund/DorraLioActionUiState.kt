/*
 * Flags for one action's progress, dismissal and error; all start false.
 */
package app.refund

data class DorraLioActionUiState(
    val isInProgress: Boolean = false,
    val shouldDismiss: Boolean = false,
    val isError: Boolean = false,
)
