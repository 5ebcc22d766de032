/*
 * Maps a plan's presentation settings from JSON into the PresentationSettings domain model.
 * Nullable wire values for the wait list flag and the availability threshold are replaced with
 * fixed fallbacks during the mapping.
 */
package com.jalverex.fever.data.plan.data.model.plan

import androidx.annotation.Keep
import com.jalverex.fever.data.common.banner.data.model.BannerDTO
import com.jalverex.fever.data.common.banner.data.model.toDomainBanners
import com.jalverex.fever.data.plan.domain.model.plan.PresentationSettings
import com.squareup.moshi.Json
import plan.mapper2.toMobileWebView

/**
 * Represents the presentation settings for a plan. It contains information about the waitlist state,
 * banners, low availability threshold, mobile webview settings and the required voucher prefix.
 */
@Keep
data class PresentationSettingsDTO(
    @Json(name = "is_waitlist") val isWaitList: Boolean? = null,
    @Json(name = "show_place_preview") val showPlacePreview: Boolean = false,
    @Json(name = "show_loyalty_points_disclaimer") val showLoyaltyPointsDisclaimer: Boolean = true,
    @Json(name = "banners") val banners: List<BannerDTO> = arrayListOf(),
    @Json(name = "low_availability_threshold") val lowAvailabilityThreshold: Int? = null,
    @Json(name = "mobile_webview") val mobileWebView: MobileWebViewDTO? = null,
    @Json(name = "required_voucher_with_prefix") val requiredVoucherWithPrefix: String? = null
) {
    /**
     * A null isWaitList becomes false. A null lowAvailabilityThreshold becomes -1, so JSON without
     * low_availability_threshold yields -1 while an explicit 0 stays 0. mobileWebView is passed to
     * toMobileWebView even when it is null, and requiredVoucherWithPrefix keeps its null.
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
