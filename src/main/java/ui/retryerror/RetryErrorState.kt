/*
 * Holds retry message and button texts, with optional colors left null by default.
 */
package ui.retryerror

data class RetryErrorState(
    val retryMessageText: String = "",
    val retryMessageTextColor: Int? = null,
    val retryButtonText: String = "",
    val retryButtonTextColor: Int? = null
)
