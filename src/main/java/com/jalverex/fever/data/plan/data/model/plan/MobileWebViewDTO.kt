/*
 * Holds a mobile web view URL and optional Android max version.
 */
package com.jalverex.fever.data.plan.data.model.plan

import com.squareup.moshi.Json

data class MobileWebViewDTO(
    @Json(name = "url")
    val url: String = "",

    @Json(name = "android_max_version")
    val androidMaxVersion: String? = null
)
