/*
 * Reports whether visibility tracking and its debug mode are on by asking ExperimentManager about
 * the matching toggle on every call. The default manager comes from the a_2.a().j().d().e chain,
 * and the constructor can replace it.
 */
package tracking.visibility

import experiment.ExperimentManager
import rz0.a_2

class VisibilityTrackingController(
    private val experimentManager: ExperimentManager = a_2.a().j().d().e(ExperimentManager::class, null, null) as ExperimentManager
): VisibilityTrackingSettings {
    override fun isDebugEnabled() = experimentManager.isFeatureEnabled(VisibilityTrackingDebugMode)
    override fun isEnabled() = experimentManager.isFeatureEnabled(VisibilityTrackingEnabled)
}
