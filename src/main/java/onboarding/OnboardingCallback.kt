package onboarding

/** Told when an onboarding dialog is finished with, so the screen that showed it can go on. */
interface OnboardingCallback {
    fun onFinished()
}
