/*
 * History screen state; defaults mean not loading, no error, and empty transaction info.
 */
package app.refund

data class TransactionsHistoryUiState(
    val isError: Boolean = false,
    val isLoading: Boolean = false,
    val isSwipe: Boolean = false,
    val transactionsInfo: TransactionsInfo = TransactionsInfo(),
)
