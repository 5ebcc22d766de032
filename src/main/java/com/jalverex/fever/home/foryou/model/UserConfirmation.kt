package com.jalverex.fever.home.foryou.model

import json.JsonName

/**
 * Every field is nullable and defaults to null, so any key absent from the JSON stays null.
 */
class UserConfirmation {
    @JsonName(name = "cancel_button_text")
    var cancelButtonText: String? = null

    @JsonName(name = "confirm_button_text")
    var confirmButtonText: String? = null

    @JsonName(name = "text")
    var text: String? = null

    @JsonName(name = "title")
    var title: String? = null
}
