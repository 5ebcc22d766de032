package mapping

import app.ui.adapter.SelectorView.StepPreview
import loyalty.model.LoyaltyData.PointsBookingData.LoyaltyPointsStep

/** The points step a selected row stands for, as the payment view model applies it. */
fun StepPreview.map(): LoyaltyPointsStep =
    LoyaltyPointsStep(
        points = points,
        discount = discount,
        currency = currency,
        isApplicable = state == StepPreview.StepState.Enabled,
    )
