package refresh

/** Where a load of a list's page stands. */
sealed interface RefreshState {
    data object Loading : RefreshState
    data object Success : RefreshState
    data object Error : RefreshState
}
