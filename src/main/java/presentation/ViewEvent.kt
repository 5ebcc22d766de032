package presentation

/**
 * What the phone number screens ask their container to do: go back a step, move on to the code
 * screen for the number entered, or finish because the number is verified.
 */
sealed interface ViewEvent {
    data object Close : ViewEvent

    data class NavigateToOtp(val phoneNumber: String) : ViewEvent

    data object Success : ViewEvent
}
