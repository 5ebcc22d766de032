/*
 * Holds a balance-empty flag, optional action and balance lists, and two color ints.
 */
package app.refund

data class DorraLioSectionsInfo(
    val isBalanceEmpty: Boolean,
    val actionsData: List<TransactionsActionItem>? = null,
    val balanceData: List<BalanceUI2>? = null,
    val primaryColor: Int,
    val secondaryColor: Int,
)
