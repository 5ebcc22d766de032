/*
 * Holds a plan's presentation options parsed from JSON and converts them in one call to the domain
 * PresentationSettings. The waitlist flag is not read from this JSON but from the plan type that
 * the caller passes in.
 */
package com.jalverex.fever.data.plan.data.model.plan.v44

import com.jalverex.fever.data.common.banner.data.model.BannerDTO
import com.jalverex.fever.data.common.banner.data.model.toBanner
import com.jalverex.fever.data.plan.data.model.plan.MobileWebViewDTO
import com.jalverex.fever.data.plan.domain.model.plan.PresentationSettings
import com.squareup.moshi.Json
import mapper.toMobileWebView

data class PresentationSettings44DTO(
    @Json(name = SHOW_PLACE_PREVIEW_KEY)
    private val showPlacePreview: Boolean,

    @Json(name = BANNERS_KEY)
    private val banners: List<BannerDTO>,

    @Json(name = SHOW_LOYALTY_POINTS_DISCLAIMER_KEY)
    private val showLoyaltyPointsDisclaimer: Boolean,

    @Json(name = LOW_AVAILABILITY_THRESHOLD_KEY)
    private val lowAvailabilityThreshold: Long?,

    @Json(name = MOBILE_WEBVIEW_KEY)
    private val mobileWebView: MobileWebViewDTO?,

    ) {

    /**
     * The type is lowercased before it is compared with "waitlist", so "WAITLIST" and "Waitlist"
     * both set isWaitlist, and any other value leaves it false.
     */
    fun toPresentationSettings(type: String): PresentationSettings {
        // Banners whose toBanner returns null are dropped. A missing threshold becomes -1, and a
        // present one is cut to Int, so 5L gives 5.
        return PresentationSettings(
            isWaitlist = type.lowercase() == "waitlist",
            showPlacePreview = showPlacePreview,
            showLoyaltyPointsDisclaimer = showLoyaltyPointsDisclaimer,
            banners = banners.mapNotNull { it.toBanner() },
            lowAvailabilityThreshold = lowAvailabilityThreshold?.toInt() ?: -1,
            webViewSetting = mobileWebView.toMobileWebView()
        )
    }

    companion object {
        private const val SHOW_PLACE_PREVIEW_KEY = "show_place_preview"
        private const val SHOW_LOYALTY_POINTS_DISCLAIMER_KEY = "show_loyalty_points_disclaimer"
        private const val BANNERS_KEY = "banners"
        private const val LOW_AVAILABILITY_THRESHOLD_KEY = "low_availability_threshold"
        private const val MOBILE_WEBVIEW_KEY = "mobile_webview"
    }
}
