package com.jalverex.fever.home.foryou.model

import com.squareup.moshi.Json

/**
 * The @Json annotations drive the JSON mapping; shownAtName is not read anywhere here.
 */
enum class QuestionShownAt(private val shownAtName: String) {
    @Json(name = "pre_booking")
    PRE_BOOKING("pre_booking"),
    @Json(name = "post_booking")
    POST_BOOKING("post_booking")
}
