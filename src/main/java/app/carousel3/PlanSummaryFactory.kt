/*
 * Makes a placeholder PlanSummary with the new label shown, a city-type location label and an
 * unknown action, leaving all other fields at constructor defaults.
 */
package app.carousel3

import app.search3.LocationLabel
import com.jalverex.fever.data.plan.domain.model.plan.ActionItem
import com.jalverex.fever.data.plan.domain.model.plan.PlanSummary

object PlanSummaryFactory {
    fun create(): PlanSummary {
        return PlanSummary(
            showIsNewLabel = true,
            locationLabel = LocationLabel(LocationLabel.LabelType.CITY, null, false, false),
            action = ActionItem.Unknown
        )
    }
}
