package loyaltymapping

import com.jalverex.fever.loyalty.data.model.LoyaltyPrepareBookDTO
import com.jalverex.fever.loyalty.model.LoyaltyBookingData

/**
 * The loyalty points a prepared cart offers; null when the response carries no points.
 */
fun LoyaltyPrepareBookDTO.mapToLoyaltyBookingData(): LoyaltyBookingData? = points?.let { points ->
    LoyaltyBookingData.PointsBookingData(
        availablePoints = points.available,
        steps = points.steps.map {
            LoyaltyBookingData.PointsBookingData.LoyaltyPointsStep(it.points, it.discount, it.currency, it.isApplicable)
        },
    )
}
