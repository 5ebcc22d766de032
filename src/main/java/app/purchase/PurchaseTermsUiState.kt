/*
 * Screen state for the terms checkbox: shown text, checked flag and error flag.
 */
package app.purchase

data class PurchaseTermsUiState(
    val text: String,
    val isChecked: Boolean,
    val isError: Boolean,
)
