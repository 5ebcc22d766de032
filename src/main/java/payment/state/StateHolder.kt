/*
 * Receives UI state: Default (editable unless told otherwise) or Error with an optional message.
 */
package payment.state

interface StateHolder {
    fun setState(state: UiState)

    sealed class UiState {
        data class Default(val editable: Boolean = true) : UiState()

        data class Error(val message: String?) : UiState()
    }
}
