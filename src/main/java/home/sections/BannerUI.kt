/*
 * Holds a banner's display text and domain action, and wraps itself in BannerTrackingInfo to give
 * tracking Parameters.
 */
package home.sections

import com.jalverex.fever.data.plan.domain.model.plan.ActionItem
import app.search3.Parameters
import carousel.tracking.BannerTrackingInfo

data class BannerUI(
    private val id: Int,
    val title: String,
    val description: String,
    val ctaText: String,
    val action: ActionItem,
) {
    fun toViewModel(): Parameters = BannerTrackingInfo(this)
}
