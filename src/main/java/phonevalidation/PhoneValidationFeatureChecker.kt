package phonevalidation

import app.control.Toggle
import experiment.ExperimentManager

/** Whether the user profile asks for a validated phone number. */
class PhoneValidationFeatureChecker(private val experimentManager: ExperimentManager) {

    fun isEnabled(): Boolean = experimentManager.isFeatureEnabled(PhoneValidationUserProfile)

    data object PhoneValidationUserProfile : Toggle() {
        override val title: String = "PHONE_VALIDATION_USER_PROFILE_ANDROID"
    }
}
