/*
 * Moshi model of an FAQ link; Kotlin defaults let it be built without arguments.
 */
package com.jalverex.fever.loyalty.data

import com.squareup.moshi.Json

data class FaqData(
    @Json(name = "url")
    val url: String = "",
    @Json(name = "identifier")
    val articleId: String? = null
)
