/*
 * Groups plan display options into one Serializable value whose defaults fill in any option left
 * out; the loyalty-points disclaimer is the only Boolean that defaults to true.
 */
package com.jalverex.fever.data.plan.domain.model.plan

import java.io.Serializable
import rating.Banner

data class PresentationSettings(
    val isWaitlist: Boolean = false,
    val isFree: Boolean = false,
    val showPlacePreview: Boolean = false,
    val showLoyaltyPointsDisclaimer: Boolean = true,
    val banners: List<Banner> = listOf(),
    val lowAvailabilityThreshold: Int = -1,
    val mobileWebView: MobileWebView = MobileWebView(),
    val requiredVoucherWithPrefix: String? = null
) : Serializable
