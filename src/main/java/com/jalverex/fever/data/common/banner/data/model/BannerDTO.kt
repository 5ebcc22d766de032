/*
 * Describes a banner as Moshi reads it, with a type, a message and a placement; @Json binds each
 * enum constant to its JSON string, and @Keep stops the shrinker from renaming them.
 */
package com.jalverex.fever.data.common.banner.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class BannerDTO(
  @Json(name = "type") val type: Type,
  @Json(name = "message") val message: String,
  @Json(name = "position") val position: Position
) {

  @Keep
  enum class Type {
    /**
     * The domain mapper drops any banner whose type is UNKNOWN.
     */
    @Json(name = "unknown")
    UNKNOWN,

    @Json(name = "info")
    INFO,

    @Json(name = "urgency")
    URGENCY
  }

  @Keep
  enum class Position {
    @Json(name = "unknown")
    UNKNOWN,

    @Json(name = "top_selector")
    TOP_SELECTOR,

    @Json(name = "bottom_selector")
    BOTTOM_SELECTOR,

    @Json(name = "bottom_price_breakdown")
    BOTTOM_PRICE_BREAKDOWN
  }
}
