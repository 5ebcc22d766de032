/*
 * One onboarding page: an image id plus Int title, description and ctaText values.
 */
package loyalty.model

data class OnboardingPage(
    val imageId: Int,
    val title: Int,
    val description: Int,
    val ctaText: Int
)
