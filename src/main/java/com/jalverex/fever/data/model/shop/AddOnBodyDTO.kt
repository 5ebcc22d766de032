/*
 * Request entry for one add-on's quantity, optionally linked to a cart item.
 */
package com.jalverex.fever.data.model.shop

import com.squareup.moshi.Json

data class AddOnBodyDTO(
    @Json(name = "add_on_id")
    val id: Long,
    @Json(name = "cart_item_id")
    val cartItemId: Long?,
    @Json(name = "quantity")
    val quantity: Int
)
