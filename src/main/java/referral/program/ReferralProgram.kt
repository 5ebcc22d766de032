/*
 * Holds referral modal counts, modal date string, CTA click flag and view count.
 */
package referral.program

data class ReferralProgram(
    val modalCount: Int,
    val modalDate: String,
    val isModalCtaClicked: Boolean,
    val viewCount: Int,
)
