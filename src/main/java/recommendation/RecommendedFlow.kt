/*
 * Two flows, each holding a string name that value() returns.
 */
package recommendation

public enum class RecommendedFlow(public val flowName: String) {
    ONBOARDING_RECOMMENDED("onboardingRecommended"),
    PURCHASE_RECOMMENDED("purchaseRecommended");

    fun value(): String = flowName
}
