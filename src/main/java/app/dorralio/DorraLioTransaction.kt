package app.dorralio

import java.util.Date

/**
 * One movement of a wallet's balance, at the given time.
 */
data class DorraLioTransaction(
    val type: TransactionType,
    val name: String,
    val balance: TransactionBalance,
    val time: Date
)
