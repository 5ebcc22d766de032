/*
 * Mutable holder for four optional strings filled from JSON by Moshi; any missing key stays null.
 */
package com.jalverex.fever.home.foryou.model

import com.squareup.moshi.Json

class UserConfirmation {
    @Json(name = "cancel_button_text")
    var cancelButtonText: String? = null

    @Json(name = "confirm_button_text")
    var confirmButtonText: String? = null

    @Json(name = "text")
    var text: String? = null

    @Json(name = "title")
    var title: String? = null
}
