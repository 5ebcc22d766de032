/*
 * Holds the refund screen's state flags and loaded data, if any, in one snapshot.
 */
package app.refund

data class RefundInfoUiState(
    val isError: Boolean = false,
    val isLoading: Boolean = false,
    val isRequesting: Boolean = false,
    val refundInfo: RefundInfo? = null,
    val isCompleted: Boolean = false,
)
