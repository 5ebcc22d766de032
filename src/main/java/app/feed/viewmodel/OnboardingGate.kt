/*
 * Onboarding contract; checkAndUpdateVersion may also store the version it checked.
 */
package app.feed.viewmodel

interface OnboardingGate {
    fun isOnboardingDone(): Boolean
    fun checkAndUpdateVersion(): Boolean
}
