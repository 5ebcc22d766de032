/*
 * Forwards a discount response to the repository's applyDiscount, along with the points of the
 * discount code captured at construction, so a single-argument callback carries both values.
 */
package com.jalverex.fever.payment.ui

import com.jalverex.fever.data.model.vouchers.response.ApplyDiscountResponse
import loyalty.model.LoyaltyData.PointsBookingData.LoyaltyPointsStep as DiscountCode

internal class ApplyDiscountResponseLambda(
    private val repository: PaymentViewModel,
    private val discountCode: DiscountCode
) : (ApplyDiscountResponse) -> Unit {
    override fun invoke(applyDiscountResponse: ApplyDiscountResponse) {
        repository.applyDiscount(applyDiscountResponse, discountCode.points)
    }
}
