/*
 * Per-transaction fee display state, either hidden or shown with its price.
 */
package app.booking.selection

import app.support.PriceToFormat

sealed class TransactionFeeState {
    data object Hide : TransactionFeeState()
    data class Show(
        val feePerTransaction: PriceToFormat
    ) : TransactionFeeState()
}
