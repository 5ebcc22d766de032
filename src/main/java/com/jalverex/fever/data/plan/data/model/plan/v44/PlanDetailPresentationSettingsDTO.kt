/*
 * Display settings for a plan detail, read by Moshi. They become the domain PresentationSettings
 * only when the caller passes in the plan type, because this JSON object does not carry that type.
 */
package com.jalverex.fever.data.plan.data.model.plan.v44

import com.jalverex.fever.data.common.banner.data.model.BannerDTO
import com.jalverex.fever.data.common.banner.data.model.toDomainBanner
import com.jalverex.fever.data.plan.data.model.plan.MobileWebViewDTO
import com.jalverex.fever.data.plan.domain.model.plan.PresentationSettings
import com.squareup.moshi.Json
import plan.mapper2.toMobileWebView

data class PlanDetailPresentationSettingsDTO(
    @Json(name = "show_place_preview")
    val showPlacePreview: Boolean,
    @Json(name = "banners")
    val banners: List<BannerDTO>,
    @Json(name = "show_loyalty_points_disclaimer")
    val showLoyaltyPointsDisclaimer: Boolean,
    @Json(name = "low_availability_threshold")
    val lowAvailabilityThreshold: Long?,
    @Json(name = "mobile_webview")
    val mobileWebView: MobileWebViewDTO?
) {

    fun toPresentationSettings(type: String) =
        PresentationSettings(
            isWaitlist = type.lowercase() == "waitlist",
            showPlacePreview = this.showPlacePreview,
            showLoyaltyPointsDisclaimer = this.showLoyaltyPointsDisclaimer,
            banners = this.banners.mapNotNull { item -> item.toDomainBanner() },
            lowAvailabilityThreshold = this.lowAvailabilityThreshold?.toInt() ?: -1,
            mobileWebView = mobileWebView.toMobileWebView()
        )
}
