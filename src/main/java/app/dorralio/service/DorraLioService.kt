/*
 * Declares the suspend calls that load the user's wallets, their transactions and refund info, and
 * that act on a read wristband. Each call returns its answer wrapped in a Result, so callers
 * unpack success or failure instead of receiving the value directly.
 */
package app.dorralio.service

import app.dorralio.DorraLio
import app.dorralio.DorraLioId
import app.dorralio.DorraLioPreview
import app.dorralio.DorraLioRefundInfo
import app.dorralio.DorraLioStatus
import app.dorralio.DorraLioTransaction
import app.dorralio.HighlightedDorraLio
import app.dorralio.WristbandActionData
import app.network.result.Result

/**
 * Remote access to the user's wallets.
 */
interface DorraLioService {
    /**
     * The list may be null; each DorraLioStatus passes its statusName.
     */
    suspend fun getVirtualWallets(statusList: List<DorraLioStatus>?): Result<List<DorraLioPreview>>
    suspend fun getHighlightedDorraLio(): Result<HighlightedDorraLio>
    suspend fun getDorraLio(walletId: String): Result<DorraLio>
    suspend fun getDorraLioIdByPlan(planId: String): Result<DorraLioId>
    suspend fun getDorraLioPreviewByOrder(orderId: String): Result<DorraLioPreview>
    suspend fun getDorraLioRefundInfo(walletId: String): Result<DorraLioRefundInfo>
    suspend fun getDorraLioTransactions(walletId: String): Result<List<DorraLioTransaction>>
    /**
     * Even a successful result may carry null instead of action data.
     */
    suspend fun manageWristbandAction(walletId: String, code: String, control: String): Result<WristbandActionData?>
}
