package app.deeplink3

import app.search3.Parameters
import app.dorralio.WristbandAction
import app.dorralio.WristbandActionData
import deeplink2.DeepLink2
import kotlinx.coroutines.launch

/**
 * Reacts to a wristband action of a [DeepLink2.DorraLioWristbandAction].
 *
 * On [WristbandAction.GO_TO_VIRTUAL_WALLET] with a wallet preview present it opens that virtual
 * wallet; otherwise it opens the plan detail of the top-up plan by plan id with [parameters] and
 * [eventSource]. It always ends by invoking [onSuccess] with the original [wristbandAction].
 */
internal class WristbandActionHandler(
    private val handler: DeepLinkActionHandler,
    private val onSuccess: (DeepLink2) -> Unit,
    private val wristbandAction: DeepLink2.DorraLioWristbandAction,
    private val eventSource: String,
    private val parameters: Parameters,
) : (WristbandActionData) -> Unit {

    override fun invoke(data: WristbandActionData) {
        onWristbandAction(data)
    }

    fun onWristbandAction(data: WristbandActionData) {
        val dorraLioPreview = data.dorraLioPreview
        // Both conditions are needed: a GO_TO_VIRTUAL_WALLET action without a preview falls
        // through to the plan detail.
        if (data.action == WristbandAction.GO_TO_VIRTUAL_WALLET &&
            dorraLioPreview != null
        ) {
            handler.scope.launch { handler.openDorraLioDetail(dorraLioPreview) }
        } else {
            // The plan id is stringified because plan lookups take a string source id, matched
            // here in BY_PLAN_ID mode.
            val topUpPlanId = data.topUpPlanId.toString()
            handler.scope.launch {
                handler.openPlanDetail(
                    entityId = topUpPlanId,
                    type = DeepLinkActionHandler.PlanLookupMode.BY_PLAN_ID,
                    source = eventSource,
                    trackingInfo = parameters
                )
            }
        }
        // This runs right after launching, not after the dispatch finishes, so success is reported
        // whichever branch ran and even before navigation happens.
        onSuccess(wristbandAction)
    }
}
