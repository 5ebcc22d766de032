/*
 * Serves wallet data from a remote service and two local stores: a table of previews and a single
 * highlighted wallet that links to one preview. The two list-style reads first fetch remotely and
 * write what arrives into storage, then always answer from storage on the given dispatcher, so a
 * failed fetch still returns the last stored data. Replacing the preview table means the
 * highlighted wallet's link must then be moved to the new row or cleared. The other lookups
 * forward to the service without caching.
 */
package app.wallet.repository

import app.network.result.Result
import app.network.result.getOrNull
import app.network.result.isNotFound
import app.wallet.local.entity.DorraLioPreviewItem
import app.wallet.local.highlighted.HighlightedDorraLioDao
import app.wallet.local.preview.DorraLioPreviewDao
import app.wallet.mapper.DorraLioMapper
import app.dorralio.HighlightedDorraLio
import app.wallet.model.SortingType
import app.dorralio.DorraLio
import app.dorralio.DorraLioId
import app.wallet.model.DorraLioPreview
import app.dorralio.DorraLioRefundInfo
import app.dorralio.DorraLioTransaction
import app.dorralio.WristbandActionData
import app.wallet.service.DorraLioService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class DorraLioRepositoryImpl(
    private val service: DorraLioService,
    private val highlightedDorraLioDao: HighlightedDorraLioDao,
    private val dorraLioPreviewDao: DorraLioPreviewDao,
    private val dispatcher: CoroutineDispatcher,
) : app.wallet.domain.DorraLioRepository {

    private suspend fun refreshHighlightedPreview(
        dorraLioPreviews: List<DorraLioPreviewItem>
    ) {
        // The id is read before the table is rewritten. When it is null, nothing is highlighted
        // and no re-linking is done.
        val previousHighlightedDorraLioPreviewId = highlightedDorraLioDao
            .getHighlightedDorraLio()
            ?.preview
            ?.id

        // Replace all stored virtual wallet previews with the received ones.
        dorraLioPreviewDao.clearPreviews()
        dorraLioPreviewDao.insertPreviews(dorraLioPreviews)

        previousHighlightedDorraLioPreviewId?.let {
            // Re-link the highlighted wallet to its stored preview, or clear it when that preview is gone.
            val dorraLioPreview = dorraLioPreviewDao.getPreviewById(it)
            if (dorraLioPreview == null) {
                highlightedDorraLioDao.clearHighlightedWallet()
                return
            }

            // Links the highlighted wallet to the newly inserted row. For example, if id 7 was
            // highlighted and id 7 is in the new list, the wallet now points at that new row.
            highlightedDorraLioDao.setPreview(dorraLioPreview)
        }
    }

    override suspend fun getDorraLioPreviews(
        sortingType: List<SortingType>?
    ): app.network.result.Result<List<DorraLioPreview>> = withContext(dispatcher){
        // When getOrNull gives null, the mapping and the refresh are skipped and the stored
        // previews stay as they were.
        service
            .getDorraLioPreviews(sortingType)
            .getOrNull()
            ?.map(DorraLioMapper::toPreviewItem)
            ?.let { refreshHighlightedPreview(it) }

        // Always return the previews from local storage.
        try {
            val dorraLioPreviews = dorraLioPreviewDao.getAllPreviews()
            Result.Success(dorraLioPreviews.map(DorraLioMapper::toDorraLioPreview))
        } catch (e: Exception) {
            // Only a failure while reading storage gives an error. An empty table still yields
            // Success with an empty list.
            Result.Error()
        }
    }

    override suspend fun getHighlightedDorraLio(): app.network.result.Result<HighlightedDorraLio?> = withContext(dispatcher) {
        val serviceResult = service
            .getHighlightedDorraLio()

        // A fetched wallet overwrites the stored one and a not-found answer clears it. Any other
        // failure keeps the stored wallet, so the read below can still return it.
        serviceResult.getOrNull()?.let {
            highlightedDorraLioDao.replaceHighlightedWallet(
                DorraLioMapper.toHighlightedItem(it)
            )
        } ?: if (serviceResult.isNotFound) {
            highlightedDorraLioDao.clearHighlightedWallet()
        }

        try {
            val highlightedDorraLio = highlightedDorraLioDao.getHighlightedDorraLio()

            if (highlightedDorraLio != null) {
                Result.Success(
                    DorraLioMapper.toHighlightedDorraLio(highlightedDorraLio)
                )
            } else {
                // A missing highlighted wallet is reported as an error rather than as
                // Success(null), even though the type allows null.
                Result.Error()
            }
        } catch (e: Exception) {
            Result.Error()
        }
    }

    /**
     * This lookup and the ones after it call the service directly, with no dispatcher switch and
     * no local storage.
     */
    override suspend fun getDorraLio(walletId: String): app.network.result.Result<DorraLio?> {
        return service.getDorraLio(walletId)
    }

    override suspend fun getDorraLioIdByPlan(planId: String): app.network.result.Result<DorraLioId?> {
        return service.getDorraLioIdByPlan(planId)
    }

    override suspend fun getDorraLioPreviewByOrder(orderId: String): app.network.result.Result<DorraLioPreview?> {
        return service.getDorraLioPreviewByOrder(orderId)
    }

    override suspend fun getDorraLioRefundInfo(walletId: String): app.network.result.Result<DorraLioRefundInfo?> {
        return service.getDorraLioRefundInfo(walletId)
    }

    override suspend fun getDorraLioTransactions(walletId: String): app.network.result.Result<List<DorraLioTransaction>?> {
        return service.getDorraLioTransactions(walletId)
    }

    override suspend fun redeemDorraLio(
        walletId: String,
        code: String,
        control: String,
    ): app.network.result.Result<WristbandActionData?> {
        return service.redeemDorraLio(walletId, code, control)
    }
}
