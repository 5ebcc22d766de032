/*
 * Converts a transaction DTO and its nested balance, item and type into domain types. Time is
 * parsed with parseIsoToDate, and the balance money reuses toBalanceMoney from the wallet mapper.
 */
package dorralio.mapping

import app.context.parseIsoToDate
import app.dorralio.TransactionBalance
import app.dorralio.TransactionItem
import app.dorralio.TransactionType
import app.dorralio.DorraLioTransaction
import com.jalverex.fever.dorralio.data.model.TransactionBalanceDTO
import com.jalverex.fever.dorralio.data.model.TransactionItemDTO
import com.jalverex.fever.dorralio.data.model.TransactionTypeDTO
import com.jalverex.fever.dorralio.data.model.DorraLioTransactionDTO

fun DorraLioTransactionDTO.toTransaction() =
    DorraLioTransaction(
        type = type.toTransactionType(),
        name = name,
        balance = balance.toTransactionBalance(),
        time = parseIsoToDate(time),
    )

/**
 * Money and item are mapped independently, and each stays null when missing; both may be null
 * together.
 */
fun TransactionBalanceDTO.toTransactionBalance(): TransactionBalance =
    TransactionBalance(
        money = money?.toBalanceMoney(),
        item = item?.toTransactionItem(),
    )

fun TransactionItemDTO.toTransactionItem(): TransactionItem =
    TransactionItem(
        name = name,
        quantity = quantity,
    )

/**
 * Only TOP_UP and WITHDRAWAL are mapped by name. The else branch sends any other DTO value to
 * UNKNOWN, so new DTO types compile but lose their meaning.
 */
fun TransactionTypeDTO.toTransactionType(): TransactionType =
    when(this) {
        TransactionTypeDTO.TOP_UP -> TransactionType.TOP_UP
        TransactionTypeDTO.WITHDRAWAL -> TransactionType.WITHDRAWAL
        else -> TransactionType.UNKNOWN
    }
