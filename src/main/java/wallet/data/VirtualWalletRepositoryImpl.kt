package wallet.data

import app.calnevel.DorraLioRepository
import app.dorralio.DorraLioPreview
import app.dorralio.DorraLioStatus
import app.dorralio.HighlightedDorraLio
import app.dorralio.service.DorraLioService
import app.highlight.HighlightedWalletBuilders
import app.network.result.Result
import app.network.result.isNotFound
import data.DataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import wallet.highlight.HighlightedWalletDataSource

/**
 * The wallet repository over the wallet service that keeps what it fetched: the highlighted wallet
 * and the wallet lists are answered from the stored copy when the server can't be reached.
 */
class VirtualWalletRepositoryImpl(
    private val service: DorraLioService,
    private val highlightedWalletDataSource: HighlightedWalletDataSource,
    private val previewDataSource: DataSource,
    private val dispatcher: CoroutineDispatcher,
) : DorraLioRepository {

    override suspend fun getWalletsByStatus(statusList: List<DorraLioStatus>?): Result<List<DorraLioPreview>> =
        withContext(dispatcher) {
            val statusFilter = statusList.orEmpty().joinToString(",") { it.statusName }
            when (val result = service.getVirtualWallets(statusList)) {
                is Result.Success -> result.also { previewDataSource.savePreviews(statusFilter, it.data) }
                is Result.Error -> previewDataSource.getPreviews(statusFilter)?.let { Result.Success(it) } ?: result
            }
        }

    override suspend fun getHighlightedDorraLio(): Result<HighlightedDorraLio?> = withContext(dispatcher) {
        val result = service.getHighlightedDorraLio()
        // A fetched wallet replaces the stored one and only a not-found answer clears it; other
        // errors keep the stored one.
        if (result is Result.Success) {
            highlightedWalletDataSource.replaceHighlightedWallet(
                HighlightedWalletBuilders.newBuilder().setTitle(result.data.title)
                    .setSubtitle(result.data.subtitle).setPreview(result.data.dorraLioPreview).build()
            )
        } else if (result.isNotFound()) {
            highlightedWalletDataSource.clearHighlightedWallet()
        }
        val stored = highlightedWalletDataSource.getHighlightedDorraLio()
        val preview = stored?.preview
        when {
            stored != null && preview != null -> Result.Success(HighlightedDorraLio(stored.title, stored.subtitle, preview))
            result is Result.Error && !result.isNotFound() -> Result.Error(result.errorMessage, result.exception)
            else -> Result.Success(null)
        }
    }

    override suspend fun getDorraLio(walletId: String) = service.getDorraLio(walletId)

    override suspend fun getDorraLioTransactions(walletId: String) = service.getDorraLioTransactions(walletId)

    override suspend fun getDorraLioRefundInfo(walletId: String) = service.getDorraLioRefundInfo(walletId)

    override suspend fun getDorraLioPreviewByOrder(orderId: String) = service.getDorraLioPreviewByOrder(orderId)

    override suspend fun getDorraLioIdByPlan(planId: String) = service.getDorraLioIdByPlan(planId)

    // An empty answer is an error, as the service gives a Success of null for it.
    override suspend fun redeemCode(walletId: String, code: String, control: String) =
        when (val result = service.manageWristbandAction(walletId, code, control)) {
            is Result.Success -> result.data?.let { Result.Success(it) } ?: Result.Error()
            is Result.Error -> Result.Error(result.errorMessage, result.exception)
        }
}
