/*
 * Forwards a user id to the recorder only when the Recorder feature experiment is on, switching
 * recording on first; both dependencies default to the Koin global context and the recorder
 * provider.
 */
package analytics.userid

import experiment.ExperimentManager
import experiments.FeatureExperiment
import app.recorder.RecorderApi
import app.recorder.RecorderProvider
import org.koin.core.context.GlobalContext

class UserIdRecorder(
    private val experimentManager: ExperimentManager = GlobalContext.get().get(),
    private val recorder: RecorderApi = RecorderProvider.provider.recorder
): UserIdListener {

    override fun setUserId(userId: String) {
        if (experimentManager.isFeatureEnabled(FeatureExperiment.Recorder)) {
           recorder.setEnabled(true)
           recorder.identify(userId)
        }
    }
}
