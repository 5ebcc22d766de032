package dropdown

/** What a [FeverDropDown] shows: its options loading, failed to load, or the chosen option's text. */
sealed class DropDownState {
    object LoadingState : DropDownState()
    object ErrorState : DropDownState()
    data class SuccessState(val text: String, val isEnabled: Boolean) : DropDownState()
}
