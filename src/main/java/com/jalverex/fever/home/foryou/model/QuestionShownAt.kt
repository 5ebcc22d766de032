package com.jalverex.fever.home.foryou.model

import json.JsonName

/**
 * The JsonName annotations drive the JSON mapping; shownAtName is not read anywhere here.
 */
enum class QuestionShownAt(private val shownAtName: String) {
    @JsonName(name = "pre_booking")
    PRE_BOOKING("pre_booking"),
    @JsonName(name = "post_booking")
    POST_BOOKING("post_booking")
}
