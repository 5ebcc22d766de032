package experiments

import app.control.Toggle

/** Features that are switched on per user by an experiment. */
sealed class FeatureExperiment(override val title: String) : Toggle() {
    /** Session recording, for users in the recorder experiment. */
    object Recorder : FeatureExperiment("recorder")
}
