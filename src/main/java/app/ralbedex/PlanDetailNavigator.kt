/*
 * Opens the plan detail screen for one plan. It reads the event source from the tracking
 * parameters, builds the screen's intent through PlanDetailActivity.createIntent, and passes only
 * that intent's extras, with the activity class, to the navigator as an Activity2 destination.
 */
package app.ralbedex

import analytics.PropertyName
import app.dialog.Destination
import app.dialog.Navigator
import app.plan.navigation.PlanNavigator
import app.search3.Parameters
import com.jalverex.fever.events.plan.ui.activity.PlanDetailActivity

class PlanDetailNavigator (
    private val navigator: Navigator
) : PlanNavigator {
    override fun navigateToPlanDetail(
        trackingInfo: Parameters,
        planId: String,
        index: Int
    ) {
        // If the event source key is absent, the source becomes the text "null", because toString
        // is called on the nullable lookup result.
        val eventSource = trackingInfo.params[PropertyName.EVENT_SOURCE.propertyName].toString()
        navigator.navigate(
            Destination.Activity2(
                PlanDetailActivity::class.java,
                PlanDetailActivity.createIntent(
                    navigator.context,
                    planId = planId,
                    position = index,
                    source = eventSource,
                    trackingInfo = trackingInfo
                ).extras
            )
        )
    }
}
