/*
 * A plan-selection callback that ignores the selected plan and does nothing.
 */
package app.upcomingevents

import com.jalverex.fever.home.foryou.model.FeedItemPlan

internal object IgnorePlanAction : (FeedItemPlan) -> Unit {
    override fun invoke(selected: FeedItemPlan) {
        /* no-op */
    }
}
