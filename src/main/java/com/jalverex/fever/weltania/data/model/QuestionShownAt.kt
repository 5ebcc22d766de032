/*
 * Whether a question appears before or after booking, as named in JSON.
 */
package com.jalverex.fever.weltania.data.model

import com.squareup.moshi.Json

enum class QuestionShownAt(private val shownAtName: String) {
    @Json(name = "pre_booking")
    PRE_BOOKING("pre_booking"),

    @Json(name = "post_booking")
    POST_BOOKING("post_booking")
}
