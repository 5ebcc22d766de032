package loyalty.model

import java.io.Serializable

/** Model for loyalty booking data. */
sealed interface LoyaltyData : Serializable {

    /** Loyalty points data: available balance and discount steps. */
    data class PointsBookingData(
        /** Available points balance. */
        val availablePoints: Int,
        /** Discount steps. */
        val steps: List<LoyaltyPointsStep>,
    ) : LoyaltyData {

        /** One discount step: points cost, discount amount and applicability. */
        data class LoyaltyPointsStep(
            /** Points required for this step. */
            val points: Int,
            /** Discount value. */
            val discount: Double,
            /** Currency of the discount. */
            val currency: String,
            /** Whether the step is applicable. */
            val isApplicable: Boolean,
        ) : Serializable
    }
}
