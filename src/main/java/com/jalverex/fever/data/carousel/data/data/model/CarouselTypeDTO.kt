/*
 * Lists the carousel layouts the JSON can name, each tied to its wire string.
 */
package com.jalverex.fever.data.carousel.data.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Keep stops code shrinking from removing or renaming the constants, and value holds the same
 * string as each constant's Json name.
 */
@Keep
enum class CarouselTypeDTO(val value: String) {

    @Json(name = "cards")
    CARD_TYPE("cards"),

    @Json(name = "top_x")
    TOP_X_TYPE("top_x"),

    @Json(name = "upcoming_events")
    UPCOMING_EVENTS("upcoming_events"),

    @Json(name = "multi_column_plans")
    MULTI_COLUMN_PLANS("multi_column_plans"),

    @Json(name = "banner")
    BANNER("banner"),

    @Json(name = "unknown")
    UNKNOWN("unknown")
}
