/*
 * Describes the action entries, each pairing a label, a drawable resource ID and a callback run on
 * selection.
 */
package app.refund

import com.jalverex.fever.R

sealed class TransactionsActionItem(
    open val text: String,
    open val iconRes: Int,
    open val onAction: () -> Unit
) {
    /**
     * Icon defaults to the refund drawable, so only text and onAction are required.
     */
    data class Refund(
        override val text: String,
        override val iconRes: Int = R.drawable.ic_refund,
        override val onAction: () -> Unit
    ) :
        TransactionsActionItem(text, iconRes, onAction)

    /**
     * Same shape as Refund, but its icon defaults to the transactions drawable.
     */
    data class Transactions(
        override val text: String,
        override val iconRes: Int = R.drawable.ic_transactions,
        override val onAction: () -> Unit
    ) :
        TransactionsActionItem(text, iconRes, onAction)
}
