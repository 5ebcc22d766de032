/*
 * Closed two-value result, allowed or denied, for the permission UI.
 */
package app.invite.permission

sealed class UiState {

    object Allowed : UiState()

    object Denied : UiState()
}
