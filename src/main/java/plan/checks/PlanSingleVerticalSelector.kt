/*
 * Reports the single selector as on only when the bound plan's selector has the single type and a
 * vertical view configuration.
 */
package plan.checks

import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.plan.SelectorSettings

class PlanSingleVerticalSelector(
    private val plan: Plan
) : SingleSelectorState {

    override fun isEnabled(): Boolean =
        plan.selectorSettings.type == SelectorSettings.Type.SINGLE &&
                plan.selectorSettings.viewConfiguration == SelectorSettings.ViewConfiguration.VERTICAL
}
