/*
 * Lists the actions a wallet screen can trigger, each with its own data. isBlocker is true only
 * for WebviewAction and false for the others.
 */
package app.refund

sealed class WalletAction(
    val isBlocker: Boolean = false
) {
    data class OpenRefund(
        val refundInitInfo: RefundInitInfo
    ) : WalletAction()

    data class OpenTransactions(
        val transactionsInitInfo: TransactionsInitInfo
    ) : WalletAction()

    data class WebviewAction(
        val title: String,
        val url: String
    ) : WalletAction(isBlocker = true)
}
