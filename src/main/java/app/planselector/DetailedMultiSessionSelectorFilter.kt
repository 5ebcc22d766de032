/*
 * Implements SelectorSettingsFilter, gating selector settings on an experiment flag plus their
 * type and view configuration.
 */
package app.planselector

import com.jalverex.fever.data.plan.domain.model.plan.SelectorSettings
import experiment.ExperimentManager

class DetailedMultiSessionSelectorFilter(
    private val experimentManager: ExperimentManager
) : SelectorSettingsFilter {

    /**
     * True only when all three hold; the flag check runs first and short-circuits the field
     * checks.
     */
    override fun matches(selectorSettings: SelectorSettings): Boolean =
        experimentManager.isFeatureEnabled(SelectorType.DetailedMultiSessionSelector) &&
            selectorSettings.type == SelectorSettings.Type.MULTI &&
            selectorSettings.viewConfiguration == SelectorSettings.ViewConfiguration.DETAILED
}
