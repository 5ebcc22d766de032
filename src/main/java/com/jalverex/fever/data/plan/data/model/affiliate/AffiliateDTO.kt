/*
 * Moshi-mapped affiliate payload that converts itself into the domain Affiliate.
 */
package com.jalverex.fever.data.plan.data.model.affiliate

import com.jalverex.fever.data.plan.domain.model.affiliate.Affiliate
import com.squareup.moshi.Json

data class AffiliateDTO(
    @Json(name = "name")
    val affiliateName: String,
    @Json(name = "image_selection")
    val imageSelection: String?,
    @Json(name = "image_url")
    val imageUrl: String?
) {
    fun toAffiliate(): Affiliate {
        // Arguments are positional, so they must follow Affiliate's constructor order; both image
        // fields pass through and may be null.
        return Affiliate(affiliateName, imageSelection, imageUrl)
    }
}
