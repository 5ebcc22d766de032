/*
 * Display-ready fields for one transaction row: name, balance, time and icon.
 */
package app.refund

data class TransactionItemUI(
    val name: String,
    val balance: BalanceUI,
    val time: String,
    val iconInfo: IconInfoUI,
)
