/*
 * Moshi request body that sends cartId under the JSON key cart_id.
 */
package com.jalverex.fever.data.model.purchase_flow.bodies

import com.squareup.moshi.Json

data class PrepareBookBody(
    @Json(name = "cart_id")
    val cartId: String
)
