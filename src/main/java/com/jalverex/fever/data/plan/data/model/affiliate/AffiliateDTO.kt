package com.jalverex.fever.data.plan.data.model.affiliate

import com.jalverex.fever.data.plan.domain.model.affiliate.Affiliate
import dq0.g_2

/**
 * Only the name is required; both image fields may be absent.
 */
data class AffiliateDTO(
    @g_2(name = "name")
    val affiliateName: String,
    @g_2(name = "image_selection")
    val imageSelection: String?,
    @g_2(name = "image_url")
    val imageUrl: String?
) {
    fun toAffiliate(): Affiliate {
        // Arguments are positional, so their order must match the Affiliate constructor.
        return Affiliate(affiliateName, imageSelection, imageUrl)
    }
}
