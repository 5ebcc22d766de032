/*
 * Pairs a wallet ID with a top-up plan ID that may be null.
 */
package app.refund

data class TransactionsInitInfo(
    val walletId: String,
    val topUpPlanId: String?
)
