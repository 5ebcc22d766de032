/*
 * Carries the wallet id that identifies which refund to load.
 */
package app.refund

data class RefundInitInfo(
    val walletId: String,
)
