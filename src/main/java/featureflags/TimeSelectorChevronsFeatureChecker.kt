package featureflags

import app.planselector.SelectorType
import experiment.ExperimentManager

/** Whether the time selector shows its paging chevrons (the TimeSelectorChevrons experiment). */
class TimeSelectorChevronsFeatureChecker(
    private val experimentManager: ExperimentManager
) {
    fun isEnabled(): Boolean = experimentManager.isFeatureEnabled(SelectorType.TimeSelectorChevrons)
}
