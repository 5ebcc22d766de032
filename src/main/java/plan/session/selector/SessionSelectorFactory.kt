/*
 * Picks the session selector fragment for a plan: the multi-session fragment when hasMultiSelector
 * is set, otherwise the single-session one, each built from the plan and the optional channel.
 */
package plan.session.selector

import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.events.plan.ui.fragment.userselection.MultiSessionSelectorFragment
import com.jalverex.fever.events.plan.ui.fragment.userselection.SessionSelectorFragment
import com.jalverex.fever.events.plan.ui.fragment.userselection.SingleSessionSelectorFragment

object SessionSelectorFactory {
    fun createSessionSelector(
        plan: Plan,
        channel: String?,
    ): SessionSelectorFragment = if (plan.hasMultiSelector) MultiSessionSelectorFragment.newInstance(plan, channel) else SingleSessionSelectorFragment.create(plan, channel)
}
