/*
 * Defaults describe an empty list with the action shown, no plan and no colours.
 */
package app.refund

data class TransactionsInfo(
    val isEmpty: Boolean = true,
    val shouldShowAction: Boolean = true,
    val topUpPlanId: String? = null,
    val transactions: List<TransactionItemUI> = listOf(),
    val primaryColor: Int? = null,
    val textColor: Int? = null,
)
