/*
 * Decides whether the detailed selector is available for given selector settings.
 */
package app.selector

import app.planselector.DetailedMultiSessionSelectorFilter as DetailedMultiSessionSelectorFeatureChecker
import com.jalverex.fever.data.plan.domain.model.plan.SelectorSettings

class DetailedSelectorChecker(
    private val detailedMultiSessionSelectorFeatureChecker: DetailedMultiSessionSelectorFeatureChecker,
) {
    /**
     * Because && binds tighter than ||, this is true when the feature checker matches, or
     * otherwise when the type is SINGLE and the view is VERTICAL; a SINGLE non-VERTICAL setting
     * passes only through the checker.
     */
    fun isDetailedSelectorAvailable(selectorSettings: SelectorSettings) =
        detailedMultiSessionSelectorFeatureChecker.matches(selectorSettings) ||
            selectorSettings.type == SelectorSettings.Type.SINGLE &&
            selectorSettings.viewConfiguration == SelectorSettings.ViewConfiguration.VERTICAL
}
