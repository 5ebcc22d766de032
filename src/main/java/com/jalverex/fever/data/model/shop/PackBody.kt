/*
 * A pack chosen by SKU together with its option quantities.
 */
package com.jalverex.fever.data.model.shop

import com.squareup.moshi.Json

data class PackBody(
    @Json(name = "sku")
    val sku: String,
    @Json(name = "options")
    val options: List<OptionBody>
)
