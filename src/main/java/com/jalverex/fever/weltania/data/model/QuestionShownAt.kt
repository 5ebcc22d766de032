package com.jalverex.fever.weltania.data.model

import json.JsonName

/**
 * Each constant's constructor string matches its JSON name.
 */
enum class QuestionShownAt(private val shownAtName: String) {
    @JsonName(name = "pre_booking")
    PRE_BOOKING("pre_booking"),

    @JsonName(name = "post_booking")
    POST_BOOKING("post_booking")
}
