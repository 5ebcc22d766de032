/*
 * Maps LoyaltyBookingData into the Serializable LoyaltyData model, copying the points balance and
 * each discount step unchanged and in order.
 */
package loyalty.model

import com.jalverex.fever.loyalty.model.LoyaltyBookingData

private fun LoyaltyBookingData.PointsBookingData.LoyaltyPointsStep.toPointsStepModel():
    LoyaltyData.PointsBookingData.LoyaltyPointsStep {
    return LoyaltyData.PointsBookingData.LoyaltyPointsStep(
        points = points,
        discount = discount,
        currency = currency,
        isApplicable = isApplicable,
    )
}

fun LoyaltyBookingData.toPointsBookingModel(): LoyaltyData {
    // With no else branch this when must stay exhaustive, so each new LoyaltyBookingData subtype
    // needs its own branch here.
    return when (val data = this) {
        is LoyaltyBookingData.PointsBookingData -> LoyaltyData.PointsBookingData(
            availablePoints = data.availablePoints,
            steps = data.steps.map { it.toPointsStepModel() },
        )
    }
}
