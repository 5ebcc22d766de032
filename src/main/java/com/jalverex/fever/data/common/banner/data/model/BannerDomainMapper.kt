/*
 * Turns banner DTOs into domain banners by matching each type and position to its domain
 * counterpart, and discards any banner whose type or position is UNKNOWN.
 */
package com.jalverex.fever.data.common.banner.data.model

import rating.Banner

/**
 * mapNotNull keeps the input order; three DTOs where one has position UNKNOWN give two banners.
 */
fun List<BannerDTO>.toDomainBanners(): List<Banner> =
  mapNotNull { bannerDTO -> bannerDTO.toDomainBanner() }

fun BannerDTO.toDomainBanner(): Banner? {

  val bannerType = when (type) {
    BannerDTO.Type.UNKNOWN -> null
    BannerDTO.Type.INFO -> Banner.BannerType.INFO
    BannerDTO.Type.URGENCY -> Banner.BannerType.URGENCY
  }

  val bannerPosition = when (position) {
    BannerDTO.Position.UNKNOWN -> null
    BannerDTO.Position.TOP_SELECTOR -> Banner.BannerPosition.TOP_SELECTOR
    BannerDTO.Position.BOTTOM_SELECTOR -> Banner.BannerPosition.BOTTOM_SELECTOR
    BannerDTO.Position.BOTTOM_PRICE_BREAKDOWN -> Banner.BannerPosition.BOTTOM_PRICE_BREAKDOWN
  }

  // Both values must be known; UNKNOWN in either one yields null.
  return if (bannerType != null && bannerPosition != null)
    Banner(bannerType, message, bannerPosition)
  else
    null
}
