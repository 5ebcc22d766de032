/*
 * Repository that fetches wallet data from DorraLioApi and returns it as Result-wrapped domain
 * models. It serves both DorraLioService and the calnevel repository interface. Read methods map
 * each response through the dorralio.mapping extension functions. Two write paths share the same
 * wristband POST and differ only in how an empty body is handled.
 */
package app.dorralio.repository

import app.network.result.Result
import app.network.service.BaseService
import app.dorralio.HighlightedDorraLio
import app.dorralio.DorraLioPreview
import app.dorralio.DorraLioStatus
import app.dorralio.service.DorraLioService
import com.jalverex.fever.dorralio.data.api.DorraLioApi
import com.jalverex.fever.dorralio.data.model.WristbandActionRequestBody
import dorralio.mapping.toHighlightedInfo
import dorralio.mapping.toRefundInfo
import dorralio.mapping.toTransaction
import dorralio.mapping.toDorraLio
import dorralio.mapping.toDorraLioId
import dorralio.mapping.toDorraLioPreview
import dorralio.mapping.toWristbandAction

/**
 * Each method calls the API inside apiCall from BaseService and maps the response to a
 * domain model, giving a Result.
 */
class DorraLioRepository(private val api: DorraLioApi) : BaseService(), DorraLioService,
    app.calnevel.DorraLioRepository {

    /**
     * Delegates to getVirtualWallets, so it applies the same status filtering.
     */
    override suspend fun getWalletsByStatus(statusList: List<DorraLioStatus>?) = getVirtualWallets(statusList)

    // The same POST as manageWristbandAction; an empty answer becomes an error, not a Success of null.
    override suspend fun redeemCode(walletId: String, code: String, control: String) = apiCall {
        requireNotNull(api.manageWristbandAction(walletId, WristbandActionRequestBody(code, control))).toWristbandAction()
    }

    override suspend fun getVirtualWallets(statusList: List<DorraLioStatus>?): Result<List<DorraLioPreview>> = apiCall {
        // A null or empty list yields null, so no status filter is sent. Statuses named X and Y
        // become "X,Y".
        val statusString = statusList?.takeIf { it.isNotEmpty() }?.joinToString(separator = ",") { it.statusName }
        // Each item in results is mapped on its own, so an empty results list gives an empty list.
        api.getVirtualWallets(statusString).results.map { it.toDorraLioPreview() }
    }

    override suspend fun getHighlightedDorraLio(): Result<HighlightedDorraLio> = apiCall {
        api.getHighlightedDorraLio().toHighlightedInfo()
    }

    override suspend fun getDorraLio(walletId: String) = apiCall {
        api.getDorraLio(walletId).toDorraLio()
    }

    override suspend fun getDorraLioIdByPlan(planId: String) = apiCall {
        api.getDorraLioIdByPlan(planId).toDorraLioId()
    }

    override suspend fun getDorraLioPreviewByOrder(orderId: String) = apiCall {
        // Only the preview field of the response is mapped; any other fields are dropped.
        api.getDorraLioPreviewByOrder(orderId)
            .preview
            .toDorraLioPreview()
    }

    override suspend fun getDorraLioRefundInfo(walletId: String) = apiCall {
        api.getDorraLioRefundInfo(walletId).toRefundInfo()
    }

    override suspend fun getDorraLioTransactions(walletId: String) = apiCall {
        // Each transaction in results is mapped one by one, and their order is kept.
        api.getDorraLioTransactions(walletId).results.map { it.toTransaction() }
    }

    override suspend fun manageWristbandAction(walletId: String,
                                               code: String,
                                               control: String
    ) = apiCall {
        // The safe call turns an empty body into a result that holds null, unlike redeemCode.
        api.manageWristbandAction(walletId, WristbandActionRequestBody(code, control))
            ?.toWristbandAction()
    }
}
