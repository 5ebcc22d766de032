package com.jalverex.fever.data.plan.data.model.plan

import androidx.annotation.Keep
import com.jalverex.fever.data.common.banner.data.model.BannerDTO
import com.jalverex.fever.data.common.banner.data.model.toDomainBanners
import com.jalverex.fever.data.plan.domain.model.plan.PresentationSettings
import json.JsonName
import plan.mapper2.toMobileWebView

/**
 * Represents the presentation settings for a plan. It contains information about the waitlist state,
 * banners, low availability threshold, mobile webview settings and the required voucher prefix.
 */
@Keep
data class PresentationSettingsDTO(
    @JsonName(name = "is_waitlist") val isWaitList: Boolean? = null,
    @JsonName(name = "show_place_preview") val showPlacePreview: Boolean = false,
    @JsonName(name = "show_loyalty_points_disclaimer") val showLoyaltyPointsDisclaimer: Boolean = true,
    @JsonName(name = "banners") val banners: List<BannerDTO> = arrayListOf(),
    @JsonName(name = "low_availability_threshold") val lowAvailabilityThreshold: Int? = null,
    @JsonName(name = "mobile_webview") val mobileWebView: MobileWebViewDTO? = null,
    @JsonName(name = "required_voucher_with_prefix") val requiredVoucherWithPrefix: String? = null
) {
    /**
     * Absent optional values are filled with defaults here. A null waitlist flag becomes false,
     * and a null threshold becomes -1, so the domain model never holds null for them. The voucher
     * prefix may still be null.
     */
    fun toDomain() = PresentationSettings(
        isWaitlist = isWaitList ?: false,
        showPlacePreview = showPlacePreview,
        showLoyaltyPointsDisclaimer = showLoyaltyPointsDisclaimer,
        banners = banners.toDomainBanners(),
        lowAvailabilityThreshold = lowAvailabilityThreshold ?: -1,
        mobileWebView = mobileWebView.toMobileWebView(),
        requiredVoucherWithPrefix = requiredVoucherWithPrefix
    )
}
