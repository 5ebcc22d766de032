/*
 * Sealed state with two singleton cases, Idle and Active.
 */
package app.login

sealed class LoginFlowState {
    object Idle : LoginFlowState()
    object Active : LoginFlowState()
}
