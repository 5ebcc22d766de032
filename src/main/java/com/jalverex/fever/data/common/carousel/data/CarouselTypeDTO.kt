/*
 * Lists the carousel kinds that the server can send.
 */
package com.jalverex.fever.data.common.carousel.data

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class CarouselTypeDTO(val value: String) {
    @Json(name = "cards")
    CARD_TYPE("cards"),
    @Json(name = "single_video")
    SINGLE_VIDEO_TYPE("single_video"),
    @Json(name = "top_x")
    TOP_X_TYPE("top_x"),
    @Json(name = "upcoming_events")
    UPCOMING_EVENTS("upcoming_events"),
    @Json(name = "multi_column_plans")
    MULTI_COLUMN_PLANS("multi_column_plans")
}
