/*
 * Maps a wallet DTO and its nested balance, money, item and action DTOs onto domain types.
 * Expiration is parsed with parseIsoToDate, and code and medium use the mappers in the sibling
 * files.
 */
package dorralio.mapping

import app.context.parseIsoToDate
import app.dorralio.BalanceItem
import app.dorralio.BalanceMoney
import app.dorralio.DorraLio
import app.dorralio.DorraLioAction
import app.dorralio.DorraLioBalance
import com.jalverex.fever.dorralio.data.model.BalanceItemDTO
import com.jalverex.fever.dorralio.data.model.BalanceMoneyDTO
import com.jalverex.fever.dorralio.data.model.DorraLioActionDTO
import com.jalverex.fever.dorralio.data.model.DorraLioBalanceDTO
import com.jalverex.fever.dorralio.data.model.DorraLioDTO

/**
 * topUpPlanId is stored as its toString() text. A missing action
 * stays null, while code, balance and medium are always converted.
 */
fun DorraLioDTO.toDorraLio() =
    DorraLio(
        id = id,
        name = name,
        expiration = parseIsoToDate(expiration),
        code = code.toDorraLioCode(),
        thumbnailUrl = thumbnailUrl,
        primaryColor = primaryColor,
        textColor = textColor,
        faqUrl = faqUrl,
        balance = balance.toWalletBalance(),
        topUpPlanId = topUpPlanId.toString(),
        isRefundable = isRefundable,
        medium = medium.toDorraLioMedium(),
        braceletCode = braceletCode,
        action = action?.toWalletAction()
    )

/**
 * Money and items each stay null when absent; an empty items list maps to an empty list.
 */
fun DorraLioBalanceDTO.toWalletBalance() =
    DorraLioBalance(
        money = money?.toBalanceMoney(),
        items = items?.map { it.toBalanceItem() }
    )

/**
 * Amount and currency are passed by position, so their order must match the BalanceMoney
 * constructor.
 */
fun BalanceMoneyDTO.toBalanceMoney() = BalanceMoney(amount, currency)

fun BalanceItemDTO.toBalanceItem() =
    BalanceItem(
        name = name,
        quantity = quantity,
        iconUrl = iconUrl
    )

fun DorraLioActionDTO.toWalletAction() =
    DorraLioAction(
        title = title,
        url = url
    )
