package com.jalverex.fever.data.model.shop

import serialization.SerializedName2

/**
 * cartItemId may be null, so an add-on can be sent without a cart item reference.
 */
data class AddOnBodyDTO(
    @SerializedName2(name = "add_on_id")
    val id: Long,
    @SerializedName2(name = "cart_item_id")
    val cartItemId: Long?,
    @SerializedName2(name = "quantity")
    val quantity: Int
)
