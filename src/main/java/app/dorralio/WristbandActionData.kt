package app.dorralio

/**
 * Answer to a wristband action: the wallet to open, if any, and the plan that tops it up.
 */
data class WristbandActionData(
    val topUpPlanId: Int,
    val dorraLioPreview: DorraLioPreview?,
    val action: WristbandAction
)
