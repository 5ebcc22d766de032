/*
 * One option id with its quantity inside a pack.
 */
package com.jalverex.fever.data.model.shop

import com.squareup.moshi.Json

data class OptionBody(
    @Json(name = "id")
    val id: Int,
    @Json(name = "quantity")
    val quantity: Int
)
