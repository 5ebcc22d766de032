package com.jalverex.fever.data.model.purchase_flow.responses

import android.os.Parcelable
import dq0.g_2
import kotlinx.parcelize.Parcelize

/**
 * Parcelize lets the cart id travel between Android components.
 */
@Parcelize
data class CartResponse(
    @g_2(name = "cart_id")
    val cartId: String
) : Parcelable
