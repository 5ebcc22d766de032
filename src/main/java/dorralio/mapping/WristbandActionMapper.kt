/*
 * Builds WristbandActionData from its DTO; the preview is mapped only when present, and the action
 * value goes through WristbandAction.fromAction.
 */
package dorralio.mapping

import app.dorralio.WristbandAction
import app.dorralio.WristbandActionData
import com.jalverex.fever.dorralio.data.model.WristbandActionDataDTO

fun WristbandActionDataDTO.toWristbandAction() =
    WristbandActionData(
        topUpPlanId = topUpPlanId,
        dorraLioPreview = dorraLioPreview?.toDorraLioPreview(),
        action = WristbandAction.fromAction(action)
    )
