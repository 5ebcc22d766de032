package gallery.feature

import app.exchange.FeatureFlag
import experiment.ExperimentManager

/** Whether the plan page shows its user photo gallery: the gallery's remote flag. */
class UserPhotoGalleryFeatureChecker(private val experimentManager: ExperimentManager) {
    val enabled: Boolean
        get() = experimentManager.isFeatureEnabled(FeatureFlag.UserPhotoGallery)
}
