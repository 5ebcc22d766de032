/*
 * Declares suspending data access for DorraLio records: listing previews filtered by
 * DorraLioStatus values, loading one DorraLio, its transactions or refund info by wallet id,
 * finding a preview by order or an id by plan, and redeeming a code, each wrapped in Result.
 */
package app.calnevel

import app.network.result.Result
import app.dorralio.HighlightedDorraLio
import app.dorralio.DorraLio
import app.dorralio.DorraLioId
import app.dorralio.DorraLioPreview
import app.dorralio.DorraLioRefundInfo
import app.dorralio.DorraLioStatus
import app.dorralio.DorraLioTransaction
import app.dorralio.WristbandActionData

/**
 * Interface for Wallet repository
 */
interface DorraLioRepository {
    suspend fun getWalletsByStatus(statusList: List<DorraLioStatus>?): Result<List<DorraLioPreview>>
    suspend fun getDorraLio(walletId: String): Result<DorraLio>
    suspend fun getDorraLioTransactions(walletId: String): Result<List<DorraLioTransaction>>
    /**
     * Success may carry null, so callers must handle a successful call that yields no value as
     * well as a failure; the same holds for the two lookups below.
     */
    suspend fun getHighlightedDorraLio(): Result<HighlightedDorraLio?>
    suspend fun getDorraLioRefundInfo(walletId: String): Result<DorraLioRefundInfo>
    suspend fun getDorraLioPreviewByOrder(orderId: String): Result<DorraLioPreview?>
    suspend fun getDorraLioIdByPlan(planId: String): Result<DorraLioId?>
    suspend fun redeemCode(walletId: String, code: String, control: String): Result<WristbandActionData>
}
