/*
 * Moshi response that carries cart_id. @Parcelize generates the Parcelable code, so it can be
 * passed in Bundles.
 */
package com.jalverex.fever.data.model.purchase_flow.responses

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class CartResponse(
    @Json(name = "cart_id")
    val cartId: String
) : Parcelable
