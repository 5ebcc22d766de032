package com.jalverex.fever.data.common.banner.data.model

import androidx.annotation.Keep
import json.SerializedName2

/**
 * Keep retains these names, which must match the wire values given in the annotations.
 */
@Keep
data class BannerDTO(
  @SerializedName2(name = "type") val type: Type,
  @SerializedName2(name = "message") val message: String,
  @SerializedName2(name = "position") val position: Position
) {

  /**
   * UNKNOWN gives a named value that the mapper drops rather than showing.
   */
  @Keep
  enum class Type {
    @SerializedName2(name = "unknown")
    UNKNOWN,

    @SerializedName2(name = "info")
    INFO,

    @SerializedName2(name = "urgency")
    URGENCY
  }

  @Keep
  enum class Position {
    @SerializedName2(name = "unknown")
    UNKNOWN,

    @SerializedName2(name = "top_selector")
    TOP_SELECTOR,

    @SerializedName2(name = "bottom_selector")
    BOTTOM_SELECTOR,

    @SerializedName2(name = "bottom_price_breakdown")
    BOTTOM_PRICE_BREAKDOWN
  }
}
